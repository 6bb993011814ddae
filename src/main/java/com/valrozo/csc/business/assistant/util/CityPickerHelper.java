/*
 * Loads a province, city and district tree from the "city.json" text into three parallel lists and
 * shows them as a three-level picker. loadCityData parses on an RxJava io thread. showPicker reads
 * whatever the lists hold at that moment, so if it is called before parsing has run, the picker
 * gets empty lists. On confirm, the picked names are joined into one text, shown in a toast, and
 * posted with the district code through EventBusHelper.cityPicked.
 */
package com.valrozo.csc.business.assistant.util;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.bean.CityData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityPickerHelper {

    private Context mContext;

    //省份集合
    private List<CityData> options1Items = new ArrayList<>();
    //城市集合
    private ArrayList<ArrayList<CityData>> options2Items = new ArrayList<>();
    //县区集合
    private ArrayList<ArrayList<ArrayList<CityData>>> options3Items = new ArrayList<>();

    public CityPickerHelper(Context context){
        mContext=context;
    }

    /**
     * 展示城市选择器
     */
    public void showPicker(){
        // Example: options1=0, options2=1, options3=2 gives "province city area" from
        // options1Items[0], options2Items[0][1] and options3Items[0][1][2], plus the code of that
        // same district. Each level falls back to an empty string when its list is empty, so the
        // text still keeps its two spaces.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            String province= options1Items.size()>0?
                    options1Items.get(options1).getPickerViewText():"";
            //返回的分别是三个级别的选中位置
            String city=options2Items.size()>0
                    && options2Items.get(options1).size()>0?options2Items.get(options1).get(options2).getName():"";
            String area=options2Items.size()>0
                    && options3Items.get(options1).size()>0
                    && options3Items.get(options1).get(options2).size()>0?
                    options3Items.get(options1).get(options2).get(options3).getName():"";
            String areaCode= options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0?
                    options3Items.get(options1).get(options2).get(options3).getCode():"";

            String tx = province + " " + city+" "+area;
            ToastUtils.showShortToast(mContext,tx);
            EventBusHelper.cityPicked(areaCode,tx);
        })
                .setSubmitColor(mContext.getResources().getColor(R.color.home_color2))
                .setCancelColor(mContext.getResources().getColor(R.color.home_color3))
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 加载城市数据
     */
    public void loadCityData(){
        // parseJson runs once per call from onNext, on the io scheduler; the emitted value and the
        // other callbacks are unused.
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("sgg--cityPicker--","start--");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        parseJson();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    private void parseJson(){
        // options1Items is replaced by the parsed list, while the two nested lists are appended
        // to, one entry per province. options2Items.get(i) holds the cities of province i, and
        // options3Items.get(i).get(j) holds the districts of city j in that province.
        ArrayList<CityData> jsonBeans=parseData(Utils.getCityJson(mContext,"city.json"));/*用Gson 转换*/
        options1Items=jsonBeans;

        for (int i=0;i<jsonBeans.size();i++){
            ArrayList<CityData> cityList=new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityData>> areaListList=new ArrayList<>(); //该省的所有地区列表（第三极）

            // Needs every province and city to carry a non-null children list, since size() and
            // addAll are called on it directly.
            for (int j=0;j<options1Items.get(i).getChildren().size();j++){
                cityList.add(options1Items.get(i).getChildren().get(j));
                ArrayList<CityData> areaList=new ArrayList<>();
                areaList.addAll(options1Items.get(i).getChildren().get(j).getChildren());
                areaListList.add(areaList);
            }
            options2Items.add(cityList);
            options3Items.add(areaListList);
        }
    }
    private ArrayList<CityData> parseData(String result){//Gson 解析
        ArrayList<CityData> cityList=new ArrayList<>();
        try{
            // Each array element is turned back into a string and mapped by Gson onto CityData. If
            // the text is not a JSON array, or an element is not an object, the exception ends the
            // loop and the provinces parsed so far are returned.
            JSONArray data=new JSONArray(result);
            for (int i=0;i<data.length();i++){
                CityData cityData=new Gson().fromJson(data.optJSONObject(i).toString(),CityData.class);
                cityList.add(cityData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return cityList;
    }
}

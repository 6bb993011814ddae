/*
 * Plain mutable holder for a submission's review status: a certification-state String, current and
 * total step counts, a store name, an unreviewed note and a staff type. Nothing is validated, so
 * currentStep is not kept within totalStep; unlike the license form bean, this class is not
 * Serializable.
 */
package com.valrozo.csc.business.bean;

public class CommitStatusData {

    /** 是否通过标记 */
    private String certificationState;
    /** 当前步骤 */
    private int currentStep;
    /** 店铺名称 */
    private String storeName;
    /** 总步骤 */
    private int totalStep;
    /** 未审核备注 */
    private String note;
    /** 员工类型 */
    private String staffType;

    public String getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(String certificationState) {
        this.certificationState = certificationState;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit step 0.
     */
    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }
}

/*
 * Mutable record of one statistics entry: ids for the row and its store, customer and order
 * counts, total income, creation fields, and the statistics cycle and time. Every value, counts
 * and income included, is a String stored exactly as given, so numbers must be parsed by the
 * caller and an unset field reads as null. There is no constructor or validation; each field has
 * only a plain getter and setter.
 */
package com.valrozo.csc.business.bean;

/**
 * Description:统计数据表
 */

public class StatisticsData {

  /**
   * uid and storeUid are independent values; nothing here ties a record to its store beyond what
   * the caller sets.
   */
  private String uid;
  private String storeUid;
  private String reservedCustomer;
  private String wait;
  private String totalConsumerCustomers;
  private String totalIncome;
  private String totalCancelCustomers;
  private String totalFinishOrderforms;
  private String totalCancelOrderforms;
  /**
   * created and createdTime are separate Strings, and setting one never updates the other.
   */
  private String created;
  private String createdTime;
  /**
   * statisticsCycle and statisticsTime are stored as given; nothing here parses them or checks
   * that the time falls within the cycle.
   */
  private String statisticsCycle;
  private String statisticsTime;

  public String getCreated() {
    return created;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  public String getReservedCustomer() {
    return reservedCustomer;
  }

  public void setReservedCustomer(String reservedCustomer) {
    this.reservedCustomer = reservedCustomer;
  }

  public String getStatisticsCycle() {
    return statisticsCycle;
  }

  public void setStatisticsCycle(String statisticsCycle) {
    this.statisticsCycle = statisticsCycle;
  }

  public String getStatisticsTime() {
    return statisticsTime;
  }

  public void setStatisticsTime(String statisticsTime) {
    this.statisticsTime = statisticsTime;
  }

  public String getStoreUid() {
    return storeUid;
  }

  public void setStoreUid(String storeUid) {
    this.storeUid = storeUid;
  }

  public String getTotalCancelCustomers() {
    return totalCancelCustomers;
  }

  public void setTotalCancelCustomers(String totalCancelCustomers) {
    this.totalCancelCustomers = totalCancelCustomers;
  }

  public String getTotalCancelOrderforms() {
    return totalCancelOrderforms;
  }

  public void setTotalCancelOrderforms(String totalCancelOrderforms) {
    this.totalCancelOrderforms = totalCancelOrderforms;
  }

  public String getTotalConsumerCustomers() {
    return totalConsumerCustomers;
  }

  public void setTotalConsumerCustomers(String totalConsumerCustomers) {
    this.totalConsumerCustomers = totalConsumerCustomers;
  }

  public String getTotalFinishOrderforms() {
    return totalFinishOrderforms;
  }

  public void setTotalFinishOrderforms(String totalFinishOrderforms) {
    this.totalFinishOrderforms = totalFinishOrderforms;
  }

  public String getTotalIncome() {
    return totalIncome;
  }

  public void setTotalIncome(String totalIncome) {
    this.totalIncome = totalIncome;
  }

  public String getWait() {
    return wait;
  }

  public void setWait(String wait) {
    this.wait = wait;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}

package com.lorrefen.mobilcustomer.service.utils;

/** Network check; HomeScreen only creates one (the checks themselves go through AppUtils.isInternetAvailable). */
public class MyCheckNetwork {
}

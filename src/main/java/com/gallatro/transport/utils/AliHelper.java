/*
 * Hands out one shared AliHelper: getInstance creates it on the first call, checking for null
 * again under the class lock, and returns that same object afterwards.
 */
package com.gallatro.transport.utils;

public class AliHelper {

    private static final int SDK_PAY_FLAG = 1;

    private static AliHelper instance=null;
    public static AliHelper getInstance(){
        if (instance==null){
            synchronized (AliHelper.class){
                if (instance==null){
                    instance=new AliHelper();
                }
            }
        }
        return instance;
    }



}

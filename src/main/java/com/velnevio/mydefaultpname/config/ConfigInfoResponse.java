package com.velnevio.mydefaultpname.config;

/**
 * The event configuration document: {"data":{"configInfo":{...}}}.
 */
public class ConfigInfoResponse {

    public Data data;

    public static class Data {
        public ConfigInfo configInfo;
    }
}

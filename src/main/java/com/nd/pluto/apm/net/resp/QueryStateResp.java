/*
 * Holds the reply of a system-state query: a success flag, an error code, a message and a DataBean
 * listing disabled data types. Callers are expected to run judge after parsing, so a positive
 * error code swaps the data for one that disables all five QCType values. getData and
 * getDisabled_data_type return fresh empty objects instead of null, so callers can read the list
 * without null checks.
 */
package com.nd.pluto.apm.net.resp;

import android.support.annotation.NonNull;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.QCType;
import com.nd.apm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.查询系统状态的响应实体
 * 2.如果返回错误码，替换为默认实体(所有类型都被屏蔽)
 * 3.如果data里没有数据，返回一个data内容为空的实体 (没有屏蔽任何类型)
 */

public class QueryStateResp extends MarsNetEntity {

    private DataBean data;
    private boolean success;
    private int error_code;
    private String message;

    @NonNull
    public QueryStateResp.DataBean getData() {
        // A missing data yields a new DataBean that is not stored, so changing its list does not
        // change this response.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRegistered(){
        // Only code 404 counts as unregistered; 0 or any other code, including an error such as
        // 500, reports true.
        return error_code != 404;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("code = ").append(error_code).append(" ; data = ").append(data != null ? data.toString() : "error");
        return sb.toString();
    }

    public void judge(){
        // For example, error_code 500 replaces whatever data came back with the five-type list,
        // while 0 or a negative code keeps the parsed data.
        if(error_code > 0){
            DataBean dataBean = new DataBean();
            dataBean.newAllDisableObject();
            setData(dataBean);
        }
    }
    public  static  class DataBean {
        private List<String> disabled_data_type = new ArrayList<>();

        /**
         *   全部禁用
         */
        public void newAllDisableObject(){

            disabled_data_type = new ArrayList<>();
            disabled_data_type.add(QCType.BLOCK.getValue());
            disabled_data_type.add(QCType.CRASH.getValue());
            disabled_data_type.add(QCType.LOADCOST.getValue());
            disabled_data_type.add(QCType.NETWORK.getValue());
            disabled_data_type.add(QCType.MEMORYLEAK.getValue());
        }

        public List<String> getDisabled_data_type() {
            // The empty result is a new list that is not stored in the field, so adding to it is
            // lost.
            return CommonUtils.isEmpty(this.disabled_data_type)?new ArrayList<>(0):disabled_data_type;
        }

        public void setDisabled_data_type(List<String> disabled_data_type) {
            this.disabled_data_type = disabled_data_type;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            for( String type : disabled_data_type ){
                sb.append(type).append(",");
            }
            return sb.toString();
        }
    }
}

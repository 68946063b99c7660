/*
 * Reply holding only code and message; Gson reads it for BaseModel<Void> and it is copied into a
 * BaseModel.
 */
package com.drabebex.baselib.net.model;

public class SimpleModel {


    private String code;

    /**
     * 需要转化为正常的BaseModel对象
     */
    public BaseModel toBaseModel() {
        BaseModel baseModel = new BaseModel();
        baseModel.setCode(this.code);
        baseModel.setMessage(this.message);
        return baseModel;
    }



    private String message;

}

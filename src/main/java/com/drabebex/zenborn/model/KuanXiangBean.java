/*
 * Models a response with message, status and a data object holding a total and a list of
 * FlowItemMoneyBean records. Each accessor at every level reads or writes one field with no
 * checks, copying or conversion. Callers reach a record through getData and getFlowItemMoney and
 * must guard each against null.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class KuanXiangBean {

    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * total is independent of flowItemMoney.size(); setting the list does not update it.
         */
        private int total;
        private List<FlowItemMoneyBean> flowItemMoney;

        public int getTotal() {
            return total;
        }

        public List<FlowItemMoneyBean> getFlowItemMoney() {
            return flowItemMoney;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setFlowItemMoney(List<FlowItemMoneyBean> flowItemMoney) {
            this.flowItemMoney = flowItemMoney;
        }

        /**
         * Nine fields per record: addTime, flowContent, flowName, flowSource and userId as
         * Strings, and flowType, id, isSys and state as ints.
         */
        public static class FlowItemMoneyBean {

            private String addTime;
            private String flowContent;
            private String flowName;
            private String flowSource;
            /**
             * flowType, isSys and state are bare ints with no constants or checks here, so their
             * allowed values are not defined in this class, and an unset one reads as 0.
             */
            private int flowType;
            private int id;
            private int isSys;
            private int state;
            /**
             * userId is a String while the record's own id is an int, so comparing the two
             * requires a conversion.
             */
            private String userId;

            public String getAddTime() {
                return addTime;
            }

            public String getFlowContent() {
                return flowContent;
            }

            public String getFlowName() {
                return flowName;
            }

            public String getFlowSource() {
                return flowSource;
            }

            public int getFlowType() {
                return flowType;
            }

            public int getId() {
                return id;
            }

            public int getIsSys() {
                return isSys;
            }

            public int getState() {
                return state;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * addTime is stored as given; nothing here parses or validates it.
             */
            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setFlowContent(String flowContent) {
                this.flowContent = flowContent;
            }

            public void setFlowName(String flowName) {
                this.flowName = flowName;
            }

            public void setFlowSource(String flowSource) {
                this.flowSource = flowSource;
            }

            public void setFlowType(int flowType) {
                this.flowType = flowType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSys(int isSys) {
                this.isSys = isSys;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}

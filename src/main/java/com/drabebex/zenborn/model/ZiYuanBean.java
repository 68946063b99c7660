/*
 * Holds a reply with a total count and a list of FlowResourcesBean records inside the shared
 * status/message/data layout. FlowResourcesBean has nine fields, four strings and five ints, each
 * with a getter and setter and no other logic. Any meaning of the int codes therefore lives in
 * calling code.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class ZiYuanBean {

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

        private int total;
        /**
         * Kept by reference and null until set. total is stored separately and can differ from the
         * list size.
         */
        private List<FlowResourcesBean> flowResources;

        public int getTotal() {
            return total;
        }

        public List<FlowResourcesBean> getFlowResources() {
            return flowResources;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setFlowResources(List<FlowResourcesBean> flowResources) {
            this.flowResources = flowResources;
        }

        public static class FlowResourcesBean {

            /**
             * addTime is raw text, and parsing is left to callers.
             */
            private String addTime;
            /**
             * flowContent is an int, so it holds whole numbers only and reads 0 when unset.
             */
            private int flowContent;
            private String flowName;
            private String flowSource;
            private int flowType;
            /**
             * id is a primitive, so a record built without setId has id 0, which callers cannot
             * tell from a real id of 0.
             */
            private int id;
            /**
             * isSys is an int rather than a boolean, so values other than 0 and 1 are stored
             * unchanged.
             */
            private int isSys;
            private int state;
            /**
             * userId is a String here, matching the other beans' userId fields except
             * MyRankBean's, which is typed Object.
             */
            private String userId;

            public String getAddTime() {
                return addTime;
            }

            public int getFlowContent() {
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

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setFlowContent(int flowContent) {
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

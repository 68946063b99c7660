/*
 * Models a response made of message, status and a data object, where data carries a followCompany
 * string, a total count and a list of company records. Every accessor reads or writes its field
 * directly with no checks or conversion, so object fields stay null and int fields stay 0 until a
 * setter runs. Reading a company means walking getData, then getCompanyList, then each
 * CompanyListBean, and getData and getCompanyList can each return null.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class CompanyMessageBean {

    private String message;
    private DataBean data;
    /**
     * status is kept as a String, so callers compare it as text rather than as a number.
     */
    private String status;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer CompanyMessageBean instance;
     * followCompany is a String even though total beside it is an int.
     */
    public static class DataBean {

        private String followCompany;
        /**
         * total is a separate int and nothing ties it to companyList.size(); for example total can
         * read 40 while the list holds only the 10 records that were set.
         */
        private int total;
        /**
         * getCompanyList returns this same list object, so adding to or removing from what it
         * returns changes the bean.
         */
        private List<CompanyListBean> companyList;

        public String getFollowCompany() {
            return followCompany;
        }

        public int getTotal() {
            return total;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public void setFollowCompany(String followCompany) {
            this.followCompany = followCompany;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCompanyList(List<CompanyListBean> companyList) {
            this.companyList = companyList;
        }

        /**
         * Also a static nested class; its twenty-six fields are mostly Strings, with only
         * buyerNum, sellerNum, id and followNum held as ints.
         */
        public static class CompanyListBean {

            /**
             * buyerNum and sellerNum are plain ints that default to 0, so a record whose setter
             * never ran cannot be told apart from one explicitly set to 0.
             */
            private int buyerNum;
            /**
             * gulyPrice, historicalValuation and recentFinancing are Strings, so any arithmetic on
             * them needs parsing first, and a null must be handled before that.
             */
            private String gulyPrice;
            private String historicalValuation;
            private String recentFinancing;
            private int sellerNum;
            private String industry;
            private String companyName;
            /**
             * id is an int while companyCode is a String; the two are stored independently and
             * nothing here keeps them consistent.
             */
            private int id;
            private String headquarters;
            /**
             * purchaseValuationMin pairs with purchaseValuationMax and purchaseValuationUnit; all
             * three are separate Strings, and no code here checks that min is below max or that
             * the unit is set.
             */
            private String purchaseValuationMin;
            private String markType;
            private String companyState;
            /**
             * purchaseAmountMax, together with purchaseAmountMin and purchaseAmountUnit, follows
             * the same min, max and unit pattern as the valuation fields, also as unchecked
             * Strings.
             */
            private String purchaseAmountMax;
            private String companyLogo;
            private int followNum;
            private String longIntroduction;
            private String companyCode;
            private String shortIntroduction;
            /**
             * companyLogo and icon are two separate String fields; setting one does not change the
             * other.
             */
            private String icon;
            private String purchaseValuationMax;
            private String expectedListing;
            private String purchaseAmountMin;
            /**
             * addTime and updateTime are stored as raw Strings, so any date comparison or sorting
             * needs parsing by the caller; sorting them as text gives date order only if the
             * format happens to allow it.
             */
            private String addTime;
            private String updateTime;
            private String purchaseValuationUnit;
            private String purchaseAmountUnit;

            public int getBuyerNum() {
                return buyerNum;
            }

            public String getGulyPrice() {
                return gulyPrice;
            }

            public String getHistoricalValuation() {
                return historicalValuation;
            }

            public String getRecentFinancing() {
                return recentFinancing;
            }

            public int getSellerNum() {
                return sellerNum;
            }

            public String getIndustry() {
                return industry;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getId() {
                return id;
            }

            public String getHeadquarters() {
                return headquarters;
            }

            public String getPurchaseValuationMin() {
                return purchaseValuationMin;
            }

            public String getMarkType() {
                return markType;
            }

            public String getCompanyState() {
                return companyState;
            }

            public String getPurchaseAmountMax() {
                return purchaseAmountMax;
            }

            public String getCompanyLogo() {
                return companyLogo;
            }

            public int getFollowNum() {
                return followNum;
            }

            public String getLongIntroduction() {
                return longIntroduction;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public String getShortIntroduction() {
                return shortIntroduction;
            }

            public String getIcon() {
                return icon;
            }

            public String getPurchaseValuationMax() {
                return purchaseValuationMax;
            }

            public String getExpectedListing() {
                return expectedListing;
            }

            public String getPurchaseAmountMin() {
                return purchaseAmountMin;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getPurchaseValuationUnit() {
                return purchaseValuationUnit;
            }

            public String getPurchaseAmountUnit() {
                return purchaseAmountUnit;
            }

            /**
             * Setters assign without validation, so negative counts or empty strings are stored
             * exactly as given.
             */
            public void setBuyerNum(int buyerNum) {
                this.buyerNum = buyerNum;
            }

            public void setGulyPrice(String gulyPrice) {
                this.gulyPrice = gulyPrice;
            }

            public void setHistoricalValuation(String historicalValuation) {
                this.historicalValuation = historicalValuation;
            }

            public void setRecentFinancing(String recentFinancing) {
                this.recentFinancing = recentFinancing;
            }

            public void setSellerNum(int sellerNum) {
                this.sellerNum = sellerNum;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setHeadquarters(String headquarters) {
                this.headquarters = headquarters;
            }

            public void setPurchaseValuationMin(String purchaseValuationMin) {
                this.purchaseValuationMin = purchaseValuationMin;
            }

            public void setMarkType(String markType) {
                this.markType = markType;
            }

            public void setCompanyState(String companyState) {
                this.companyState = companyState;
            }

            public void setPurchaseAmountMax(String purchaseAmountMax) {
                this.purchaseAmountMax = purchaseAmountMax;
            }

            public void setCompanyLogo(String companyLogo) {
                this.companyLogo = companyLogo;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }

            public void setLongIntroduction(String longIntroduction) {
                this.longIntroduction = longIntroduction;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            public void setShortIntroduction(String shortIntroduction) {
                this.shortIntroduction = shortIntroduction;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setPurchaseValuationMax(String purchaseValuationMax) {
                this.purchaseValuationMax = purchaseValuationMax;
            }

            public void setExpectedListing(String expectedListing) {
                this.expectedListing = expectedListing;
            }

            public void setPurchaseAmountMin(String purchaseAmountMin) {
                this.purchaseAmountMin = purchaseAmountMin;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setPurchaseValuationUnit(String purchaseValuationUnit) {
                this.purchaseValuationUnit = purchaseValuationUnit;
            }

            public void setPurchaseAmountUnit(String purchaseAmountUnit) {
                this.purchaseAmountUnit = purchaseAmountUnit;
            }
        }
    }
}

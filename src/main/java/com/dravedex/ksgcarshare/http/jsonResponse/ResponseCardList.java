package com.dravedex.ksgcarshare.http.jsonResponse;

import com.dravedex.http.model.ResponseBase;

import java.util.List;

/**
 * Reply of the card service's queryCardID: the member's cards and invoice setting. invoice_type
 * is null while no invoice setting was made.
 */
public class ResponseCardList extends ResponseBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int total;
        private String invoice_type;
        private String invoice_value;
        private List<Content> content;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_value() {
            return invoice_value;
        }

        public void setInvoice_value(String invoice_value) {
            this.invoice_value = invoice_value;
        }

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        /**
         * A card. A Content with no cardNo stands for the add-card row of the card list.
         */
        public static class Content implements Comparable<Content> {
            private String ID;
            private String cardNo;
            private String bindDate;
            private int isDefault;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getBindDate() {
                return bindDate;
            }

            public void setBindDate(String bindDate) {
                this.bindDate = bindDate;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            /**
             * Orders by the default mark, then by bind date, so that sorted and then reversed the
             * default card comes first and the others follow newest first.
             */
            @Override
            public int compareTo(Content other) {
                if (isDefault != other.isDefault) {
                    return isDefault < other.isDefault ? -1 : 1;
                }
                String date = bindDate == null ? "" : bindDate;
                String otherDate = other.bindDate == null ? "" : other.bindDate;
                return date.compareTo(otherDate);
            }
        }
    }
}

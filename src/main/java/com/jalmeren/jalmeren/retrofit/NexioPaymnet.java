/*
 * Builds the JSON body of a payment charged to a stored card. It carries who pays and at which
 * clinic, the card token and last four digits, the amount, currency and order references, the
 * payer's name and contact details, a billing address and a cart of line items. The cart is a Cart
 * holding a list of the nested Item class. Both are inner classes, so each instance is tied to an
 * enclosing NexioPaymnet and is created with an expression such as payment.new Cart(). Gson writes
 * each field that is set under its @SerializedName key, down through cart and its items.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of a Nexio payment with a stored card.
 */
public class NexioPaymnet {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * token and lastFour are the only card fields this body carries.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("lastFour")
    @Expose
    private String lastFour;

    /**
     * The amount, like each cart price, is a String and is sent as the text given, such as
     * "25.00", so format it the same way everywhere before setting it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("invoice")
    @Expose
    private String invoice;

    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;

    @SerializedName("customerRef")
    @Expose
    private String customerRef;

    /**
     * A String, so the date goes out in whatever format the caller writes; no date type or
     * formatting applies here.
     */
    @SerializedName("createdAtDate")
    @Expose
    private String createdAtDate;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The billTo fields form the billing address. billToPhone is a separate key from phone above,
     * so set both when both are needed.
     */
    @SerializedName("billToAddressOne")
    @Expose
    private String billToAddressOne;

    @SerializedName("billToAddressTwo")
    @Expose
    private String billToAddressTwo;

    @SerializedName("billToCity")
    @Expose
    private String billToCity;

    @SerializedName("billToState")
    @Expose
    private String billToState;

    @SerializedName("billToCountry")
    @Expose
    private String billToCountry;

    @SerializedName("billToPostal")
    @Expose
    private String billToPostal;

    @SerializedName("billToPhone")
    @Expose
    private String billToPhone;

    /**
     * Null leaves the cart out of the body. A Cart can only be made through an existing
     * NexioPaymnet, for example p.setCart(p.new Cart()).
     */
    @SerializedName("cart")
    @Expose
    private Cart cart;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCustomerRef() {
        return customerRef;
    }

    public void setCustomerRef(String customerRef) {
        this.customerRef = customerRef;
    }

    public String getCreatedAtDate() {
        return createdAtDate;
    }

    public void setCreatedAtDate(String createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBillToAddressOne() {
        return billToAddressOne;
    }

    public void setBillToAddressOne(String billToAddressOne) {
        this.billToAddressOne = billToAddressOne;
    }

    public String getBillToAddressTwo() {
        return billToAddressTwo;
    }

    public void setBillToAddressTwo(String billToAddressTwo) {
        this.billToAddressTwo = billToAddressTwo;
    }

    public String getBillToCity() {
        return billToCity;
    }

    public void setBillToCity(String billToCity) {
        this.billToCity = billToCity;
    }

    public String getBillToState() {
        return billToState;
    }

    public void setBillToState(String billToState) {
        this.billToState = billToState;
    }

    public String getBillToCountry() {
        return billToCountry;
    }

    public void setBillToCountry(String billToCountry) {
        this.billToCountry = billToCountry;
    }

    public String getBillToPostal() {
        return billToPostal;
    }

    public void setBillToPostal(String billToPostal) {
        this.billToPostal = billToPostal;
    }

    public String getBillToPhone() {
        return billToPhone;
    }

    public void setBillToPhone(String billToPhone) {
        this.billToPhone = billToPhone;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    /**
     * An inner class rather than a static one, so it keeps a hidden reference to its enclosing
     * NexioPaymnet. That reference is a synthetic field, which Gson does not write.
     */
    public class Cart {

        /**
         * Within NexioPaymnet the name Item means the nested class below, not the package's
         * top-level Item, so this list holds cart lines with item, description, type, price and
         * quantity.
         */
        @SerializedName("items")
        @Expose
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * One cart line. Its name shadows the package's Item inside NexioPaymnet, so code outside must
     * write NexioPaymnet.Item to reach this class, and creating one also needs an enclosing
     * instance.
     */
    public class Item {

        @SerializedName("item")
        @Expose
        private String item;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("price")
        @Expose
        private String price;

        /**
         * A primitive int, so every line carries a quantity, 0 if never set. Price is text, so a
         * line total such as 2 x "9.99" needs the price parsed first.
         */
        @SerializedName("quantity")
        @Expose
        private int quantity;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}

// Backend stand-in (project's own test server): the payment service (card tokens, charges, hosted payment pages).
// Not a payment processor: by default every payment stays unpaid and nothing is charged; a test
// switches approval on with BackendStub.setPaymentsApproved(true).
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.util.Comparator;

/**
 * Hosted pages: getNexioPaymentURL (POST Nexio/GetiFrameUrl) and getFACPaymentURL (POST
 * PaymentService/GetPaymentUrl) answer {"url", "transactionID"}; the url is this server's page GET
 * Payments/Page/{transactionID}. checkNexioPaymentDone (POST Nexio/TransactionStatus) answers
 * {"transactonStatus"}: "success" once the page was opened with approval on, else "unpaid".
 * getSphereCardInfo (GET PaymentService/GetTransactionStatus/{userId}) gives the user's latest one.
 * Charges and card tokens: createcustomer (Stripe/CreateCustomer), chargePatient
 * (Stripe/ChargePatient), paymentconfirm (Stripe/CreateCharge), chargecustomer
 * (Stripe/ChargeCustomer), nexioPayment (Nexio/ProcessPayment): recorded, then 402 "not charged"
 * unless approval is on.
 *
 * Tables "payments" (hosted-page transactions by transactionID), "charges", "customers".
 */
public final class PaymentRoutes implements RouteGroup {

    public static final String PAYMENTS = "payments";
    public static final String CHARGES = "charges";
    public static final String CUSTOMERS = "customers";
    /** Store switch: payments are approved / charged only while it is on. */
    public static final String APPROVED = "payments.approved";

    @Override
    public void register(Router router, Store store) {
        router.post("Nexio/GetiFrameUrl", request -> hostedPage(store, request, "nexio"));
        router.post("PaymentService/GetPaymentUrl", request -> hostedPage(store, request, "fac"));
        router.get("Payments/Page/{transactionID}", request -> page(store, request.param("transactionID")));
        router.post("Nexio/TransactionStatus", request -> {
            String id = Json.text(request.json(), "transctionID", "transactionID", "transactionId");
            JsonObject payment = store.table(PAYMENTS).get(id);
            if (payment == null) {
                throw HttpError.notFound("Transaction not found");
            }
            return Response.json(Json.object("transactionID", id, "transactonStatus", Json.str(payment, "status"),
                    "status", Json.str(payment, "status")));
        });
        router.get("PaymentService/GetTransactionStatus/{userId}", request -> {
            JsonObject account = AccountRoutes.requireAccount(store, request.param("userId"));
            String userID = Json.str(account, "userID");
            return Response.json(store.table(PAYMENTS).filter(p -> userID.equals(Json.str(p, "userID"))).stream()
                    .max(Comparator.comparingLong(p -> p.get("createdAt").getAsLong()))
                    .map(p -> Json.object("userID", userID, "transactionID", Json.str(p, "transactionID"),
                            "status", Json.str(p, "status"), "paid", "success".equals(Json.str(p, "status"))))
                    .orElse(Json.object("userID", userID, "status", "unpaid", "paid", false)));
        });
        router.post("Stripe/CreateCustomer", request -> customer(store, request));
        router.post("Stripe/ChargePatient", request -> charge(store, request, "stripe.chargePatient"));
        router.post("Stripe/CreateCharge", request -> charge(store, request, "stripe.createCharge"));
        router.post("Stripe/ChargeCustomer", request -> charge(store, request, "stripe.chargeCustomer"));
        router.post("Nexio/ProcessPayment", request -> charge(store, request, "nexio.processPayment"));
    }

    private Response hostedPage(Store store, Request request, String service) {
        JsonObject body = request.json();
        JsonObject account = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId", "username"));
        String id = store.newId();
        String url = request.baseUrl() + "Payments/Page/" + id;
        store.table(PAYMENTS).put(id, Json.object(
                "transactionID", id,
                "service", service,
                "userID", Json.str(account, "userID"),
                "clinicID", Json.str(body, "clinicID"),
                "encounterID", Json.str(body, "encounterID"),
                "amount", Json.str(body, "amount"),
                "currency", Json.str(body, "currency"),
                "description", Json.str(body, "description"),
                "saveCard", Json.bool(body, false, "saveCard", "storePaymentInformation"),
                "status", "unpaid",
                "url", url,
                "createdAt", System.currentTimeMillis()));
        return Response.json(Json.object("status", "success", "url", url, "transactionID", id));
    }

    private Response page(Store store, String transactionID) {
        JsonObject payment = store.table(PAYMENTS).get(transactionID);
        if (payment == null) {
            throw HttpError.notFound("Transaction not found");
        }
        boolean approved = store.isOn(APPROVED);
        if (approved) {
            store.table(PAYMENTS).update(transactionID, p -> {
                p.addProperty("status", "success");
                p.addProperty("paidAt", System.currentTimeMillis());
            });
        }
        String message = approved
                ? "Payment approved (transaction " + transactionID + ")."
                : "The payment service is not available here: nothing was charged (transaction " + transactionID + ").";
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head>"
                + "<body><h1>Payment</h1><p id=\"status\">" + message + "</p></body></html>");
    }

    private Response customer(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId", "username", "email"));
        boolean approved = store.isOn(APPROVED);
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("customerID", "cus_" + id);
        row.addProperty("userID", Json.str(account, "userID"));
        row.addProperty("status", approved ? "created" : "not created");
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(CUSTOMERS).put(id, row);
        if (!approved) {
            throw new HttpError(402, "Payment service unavailable: the card was not saved");
        }
        return Response.json(Json.object("status", "success", "customerID", "cus_" + id));
    }

    private Response charge(Store store, Request request, String kind) {
        JsonObject body = request.json();
        boolean approved = store.isOn(APPROVED);
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("chargeID", "ch_" + id);
        row.addProperty("kind", kind);
        row.addProperty("status", approved ? "charged" : "not charged");
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(CHARGES).put(id, row);
        if (!approved) {
            throw new HttpError(402, "Payment service unavailable: not charged");
        }
        return Response.json(Json.object("status", "success", "message", "Charged", "chargeID", "ch_" + id));
    }
}

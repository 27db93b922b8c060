package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Google Play's billing service, which can't be had here. It holds the store's product
 * catalogue (the app's subscriptions and one-time products, with their offers and prices) and the
 * account's purchases, which are none: the user is unpaid. With no Play purchase sheet to show, a
 * launched purchase flow ends as the user dismissing it (USER_CANCELED); test code may set
 * {@link #flowResponseCode} to OK (bought: the purchase is added to the account) or another code,
 * or add purchases to {@link #purchases}.
 */
public final class PlayStoreStandIn {
    /** The response a launched purchase flow ends with. */
    public static volatile int flowResponseCode = BillingClient.BillingResponseCode.USER_CANCELED;
    /** The account's purchases. */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final AtomicInteger orderCount = new AtomicInteger();

    static {
        subscription("aigenerator_one_week_subnotrial", 6_990_000L, "P1W");
        subscription("aigenerator_one_year_subnotrial", 39_990_000L, "P1Y");
        subscription("aigenerator_one_week_sub", 4_990_000L, "P1W");
        subscription("aigenerator_one_year_sub", 29_990_000L, "P1Y");
        oneTime("aag_purchase_lifetime", 59_990_000L);
        oneTime("aag_60avatars_buy", 9_990_000L);
    }

    private PlayStoreStandIn() {
    }

    private static String format(long micros) {
        return String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    private static void subscription(String id, long micros, String period) {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(micros, "USD", format(micros), period);
        ProductDetails.SubscriptionOfferDetails offer =
                new ProductDetails.SubscriptionOfferDetails("offer-" + id, Collections.singletonList(phase));
        catalogue.put(id, new ProductDetails(id, BillingClient.ProductType.SUBS, Collections.singletonList(offer), null));
    }

    private static void oneTime(String id, long micros) {
        catalogue.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, null,
                new ProductDetails.OneTimePurchaseOfferDetails(micros, "USD", format(micros))));
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** The catalogue's details of the queried products that exist with the queried type. */
    static List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = catalogue.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                list.add(details);
            }
        }
        return list;
    }

    /** The account's purchases of products of the given type. */
    static List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (String id : purchase.getProducts()) {
                ProductDetails details = catalogue.get(id);
                if (details != null && details.getProductType().equals(productType)) {
                    list.add(purchase);
                    break;
                }
            }
        }
        return list;
    }

    private static Purchase find(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    static BillingResult acknowledge(String token) {
        Purchase purchase = find(token);
        if (purchase == null) {
            return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            purchases.set(purchases.indexOf(purchase), new Purchase(json.toString(), purchase.getSignature()));
        } catch (JSONException e) {
            return result(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
        return result(BillingClient.BillingResponseCode.OK, "");
    }

    static BillingResult consume(String token) {
        Purchase purchase = find(token);
        if (purchase == null) {
            return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        purchases.remove(purchase);
        return result(BillingClient.BillingResponseCode.OK, "");
    }

    static final class Client extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean connected;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            connected = true;
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!connected) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
            }
            ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
            if (!catalogue.containsKey(details.getProductId())) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is unavailable.");
            }
            if (purchaseOf(details.getProductId()) != null) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            }
            int code = flowResponseCode;
            main.post(() -> finishFlow(activity, params, details, code));
            return result(BillingResponseCode.OK, "");
        }

        private Purchase purchaseOf(String productId) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(productId)) {
                    return purchase;
                }
            }
            return null;
        }

        private void finishFlow(Activity activity, BillingFlowParams params, ProductDetails details, int code) {
            if (code != BillingResponseCode.OK) {
                listener.onPurchasesUpdated(result(code, code == BillingResponseCode.USER_CANCELED
                        ? "User canceled." : "Purchase failed."), null);
                return;
            }
            Purchase purchase;
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA.0000-0000-0000-" + String.format(java.util.Locale.US, "%05d", orderCount.incrementAndGet()))
                        .put("packageName", activity.getPackageName())
                        .put("productId", details.getProductId())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false);
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                listener.onPurchasesUpdated(result(BillingResponseCode.ERROR, e.toString()), null);
                return;
            }
            if (params.subscriptionUpdateParams != null) {
                Purchase old = find(params.subscriptionUpdateParams.oldPurchaseToken);
                if (old != null) {
                    purchases.remove(old);
                }
            }
            purchases.add(purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        }
    }
}

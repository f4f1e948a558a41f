/*
 * Stand-in for the Play Store's billing service (no Play Store runs under Robolectric): the service the real Play
 * Billing client binds to (action com.android.vending.billing.InAppBillingService.BIND in com.android.vending),
 * answering its calls in their wire form. install() puts it on the test's device. It holds no purchase until a
 * test's own call adds one; it lists the purchases of a type, and consumes or acknowledges one when the client asks.
 * Whether a purchase was paid is the server's to say (LearningServer.markPlayPurchasePaid).
 */
package stubs.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStore extends Binder {
    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** Purchases still held, by token: their type ("inapp" or "subs") and Play's purchase data. */
    private final Map<String, String> types = new LinkedHashMap<>();
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    public final List<String> consumed = Collections.synchronizedList(new ArrayList<>());
    public final List<String> acknowledged = Collections.synchronizedList(new ArrayList<>());

    /** Installs the Play Store's billing service on the test's device. */
    public static PlayStore install(Application app) throws Exception {
        PlayStore store = new PlayStore();
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BIND));
        Intent bind = new Intent(BIND).setPackage(service.getPackageName()).setComponent(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, store);
        return store;
    }

    /** A test's call: the account (profileId) bought productId of type "inapp" or "subs" in Play's order orderId. */
    public synchronized void add(String type, String productId, String orderId, String token, String profileId) throws JSONException {
        types.put(token, type);
        purchases.put(token, new JSONObject().put("orderId", orderId).put("productId", productId)
                .put("purchaseToken", token).put("purchaseState", 0).put("purchaseTime", System.currentTimeMillis())
                .put("obfuscatedProfileId", profileId).put("acknowledged", false));
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // isBillingSupported (1, 10), getPurchases (4, 11), consume (5, 12), acknowledge (902)
        if (code != 1 && code != 10 && code != 4 && code != 11 && code != 5 && code != 12 && code != 902) return false;
        data.enforceInterface(DESCRIPTOR);
        data.readInt();
        data.readString();
        String typeOrToken = data.readString();
        reply.writeNoException();
        if (code == 1 || code == 10 || code == 5) {
            if (code == 5) consume(typeOrToken);
            reply.writeInt(0);
            return true;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        if (code == 12) consume(typeOrToken);
        if (code == 902 && purchases.containsKey(typeOrToken)) {
            acknowledged.add(typeOrToken);
            try { purchases.get(typeOrToken).put("acknowledged", true); } catch (JSONException e) { throw new IllegalStateException(e); }
        }
        if (code == 4 || code == 11) {
            ArrayList<String> products = new ArrayList<>(), purchaseData = new ArrayList<>(), signatures = new ArrayList<>();
            for (Map.Entry<String, JSONObject> purchase : purchases.entrySet()) {
                if (!types.get(purchase.getKey()).equals(typeOrToken)) continue;
                products.add(purchase.getValue().optString("productId"));
                purchaseData.add(purchase.getValue().toString());
                signatures.add("");
            }
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        }
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private void consume(String token) {
        if (purchases.remove(token) != null) consumed.add(token);
        types.remove(token);
    }
}

/*
 * Stand-in for the pay center's paths: the pay page that the browser or the in-app web view loads
 * (pay.vendor.example/payapi/corp/pay.do), the order check of web pay
 * (mpay.paysdk.example/payapi/corp/check_pay_result.do), the order of a Google Wallet payment
 * (mpay.example/payapi/gwallet) and its check and delivery after the Google purchase
 * (mpay.example/payapi/corp/check_goolgepay_result.do). It keeps the orders in memory: the pay page
 * or the wallet path creates an order for (cporderid, uid, price...), unpaid; a web order is paid
 * when a test says so (markPaid), a wallet order when Google sold its purchase (the purchase's
 * payload is the order id). A request whose signature does not match is refused; the games' exnet
 * setting, which the signatures include, is in the data file pay.json. Answers of the mpay paths:
 * {"state":{"code":..,"msg":..},"data":{"cporderid":..,"price":..}}: 0 paid (or created, or
 * delivered), 1000 not paid, 1007 no such order, 1008 an order id in use, 101 a bad signature.
 */
package standin;

import com.android.vending.billing.IabHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class PayRoutes {

	public static final String PAY_PAGE = "pay.vendor.example/payapi/corp/pay.do";
	public static final String CHECK = "mpay.paysdk.example/payapi/corp/check_pay_result.do";
	public static final String WALLET_ORDER = "mpay.example/payapi/gwallet";
	public static final String WALLET_CHECK = "mpay.example/payapi/corp/check_goolgepay_result.do";

	/** One order: who pays what, and whether (and by which Google order) it is paid. */
	private static final class Order {
		String cporderid;
		String uid;
		String price;
		String productName;
		boolean paid;
		String gwOrderId;
	}

	private static final Map<String, Order> orders = new HashMap<String, Order>();
	private static JSONObject games;
	private static final Set<String> down = new HashSet<String>();

	private PayRoutes() {
	}

	static void register() throws Exception {
		games = new JSONObject(StandInServer.data("pay.json"));
		StandInServer.route(PAY_PAGE, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return payPage(call);
			}
		});
		StandInServer.route(CHECK, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return check(call);
			}
		});
		StandInServer.route(WALLET_ORDER, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return walletOrder(call);
			}
		});
		StandInServer.route(WALLET_CHECK, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return walletCheck(call);
			}
		});
	}

	/** For tests only: the user paid the order on the pay page; false when there is no such order. */
	public static synchronized boolean markPaid(String cporderid) {
		Order order = orders.get(cporderid);
		if (order == null) {
			return false;
		}
		order.paid = true;
		return true;
	}

	/** For tests only: takes a pay path (one of this class's, host + path) out of service, or back; out of service it answers nothing. */
	public static synchronized void down(String hostAndPath, boolean isDown) {
		if (isDown) {
			down.add(hostAndPath);
		} else {
			down.remove(hostAndPath);
		}
	}

	/** The game's exnet setting, as the signatures include it. */
	private static String exnet(String pkg) {
		JSONObject game = games.optJSONObject(pkg);
		return game == null ? "" : String.valueOf(game.optBoolean("exnet"));
	}

	private static String[] values(StandInServer.Call call, String... names) {
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			values[i] = call.params.get(names[i]);
		}
		return values;
	}

	private static String join(String[] first, String... more) {
		String[] all = new String[first.length + more.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(more, 0, all, first.length, more.length);
		return StandInServer.sign(all);
	}

	/** Creates the order (or finds the same account's one of that id); null when another account holds the id. */
	private static Order order(StandInServer.Call call) {
		Order order = orders.get(call.param("cporderid"));
		if (order == null) {
			order = new Order();
			order.cporderid = call.param("cporderid");
			order.uid = call.param("uid");
			order.price = call.param("price");
			order.productName = call.param("productName");
			orders.put(order.cporderid, order);
		}
		return order.uid.equals(call.param("uid")) ? order : null;
	}

	/** The pay page of the order its signed query describes. */
	private static synchronized byte[] payPage(StandInServer.Call call) throws Exception {
		String text;
		String sign = call.params.containsKey("quickpaytype")
				? join(values(call, "cpid", "gameid", "channel", "uid", "serverid", "servername", "rolename",
						"rolelevel", "price", "priceFixed", "ext", "cporderid", "token", "pn", "puid", "imei",
						"quickpaytype"))
				: join(values(call, "cpid", "gameid", "channel", "uid", "serverid", "servername", "rolename",
						"rolelevel", "price", "priceFixed", "ext", "cporderid", "token", "pn", "puid", "imei"));
		Order order = null;
		if (!sign.equals(call.param("psw"))) {
			text = "The request was refused: invalid signature.";
		} else if ((order = order(call)) == null) {
			text = "The order id is in use.";
		} else {
			text = "Order " + order.cporderid + (order.productName.length() == 0 ? "" : ": " + order.productName)
					+ ", price " + order.price + ". " + (order.paid ? "Paid." : "Not paid yet.");
		}
		String page = "<html><head><title>Pay</title></head><body><p>"
				+ text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p></body></html>";
		return page.getBytes("UTF-8");
	}

	/** The web pay order's state, for its account. */
	private static synchronized byte[] check(StandInServer.Call call) throws Exception {
		if (down.contains(CHECK)) {
			return null;
		}
		String sign = join(values(call, "push_uid", "gamePkg", "gameVc", "cpid", "gameid", "channel", "cporderid",
				"uid", "serverid", "servername", "rolename", "rolelevel", "price", "priceFixed", "ext",
				"productName", "itemid"), exnet(call.param("gamePkg")), "", call.params.get("gw_order_id"),
				call.params.get("gw_purchase_token"), call.params.get("json"));
		if (!sign.equals(call.param("psw"))) {
			return answer(101, "Invalid signature.", null);
		}
		Order order = orders.get(call.param("cporderid"));
		if (order == null || !order.uid.equals(call.param("uid"))) {
			return answer(1007, "The order does not exist.", null);
		}
		if (!order.paid) {
			return answer(1000, "The order is not paid.", null);
		}
		return answer(0, "The order is paid.", order);
	}

	/** The order of a Google Wallet payment, before the Google purchase. */
	private static synchronized byte[] walletOrder(StandInServer.Call call) throws Exception {
		String sign = join(values(call, "push_uid", "gamePkg", "gameVc", "cpid", "gameid", "channel", "cporderid",
				"uid", "serverid", "servername", "rolename", "rolelevel", "price", "priceFixed", "ext",
				"productName", "itemid"), exnet(call.param("gamePkg")));
		if (!sign.equals(call.param("psw"))) {
			return answer(101, "Invalid signature.", null);
		}
		Order order = order(call);
		if (order == null) {
			return answer(1008, "The order id is in use.", null);
		}
		return answer(0, "The order is created.", order);
	}

	/**
	 * Checks the Google purchase with Google (what it sold under the token) and delivers the order
	 * it was bought for: the purchase's payload is the order id.
	 */
	private static synchronized byte[] walletCheck(StandInServer.Call call) throws Exception {
		if (down.contains(WALLET_CHECK)) {
			return null;
		}
		String sign = join(values(call, "push_uid", "gamePkg", "gameVc", "cpid", "gameid", "channel", "uid",
				"gw_product_id", "gw_order_id", "jodowalletpn", "gw_result_token", "json"));
		if (!sign.equals(call.param("psw"))) {
			return answer(101, "Invalid signature.", null);
		}
		String sold = IabHelper.soldPurchase(call.param("gw_result_token"));
		JSONObject purchase = sold == null ? new JSONObject() : new JSONObject(sold);
		Order order = orders.get(purchase.optString("developerPayload"));
		if (order == null || !order.uid.equals(call.param("uid"))
				|| !purchase.optString("orderId").equals(call.param("gw_order_id"))
				|| !purchase.optString("productId").equals(call.param("gw_product_id"))
				|| (order.paid && !call.param("gw_order_id").equals(order.gwOrderId))) {
			return answer(1007, "The order does not exist.", null);
		}
		order.paid = true;
		order.gwOrderId = call.param("gw_order_id");
		return answer(0, "The order is delivered.", order);
	}

	private static byte[] answer(int code, String msg, Order order) throws Exception {
		JSONObject root = new JSONObject();
		root.put("state", new JSONObject().put("code", code).put("msg", msg));
		if (order != null) {
			root.put("data", new JSONObject().put("cporderid", order.cporderid).put("price", order.price));
		}
		return root.toString().getBytes("UTF-8");
	}
}

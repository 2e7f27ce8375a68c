/*
 * Serializable bean for one order: server id and name, role name and level, price, an ext string,
 * the game's own order id, whether the price is fixed, and a product name. Each setter stores its
 * argument as given, with no null, empty or range check. Each getter returns the stored value, so
 * a field never set reads as null, 0 or false. Because every field is a String, int or boolean,
 * the whole object serializes and can be put in an Intent extra or a Bundle.
 */
package com.ralradex.paysdk.model;

import java.io.Serializable;

/**
 * The game's order: who pays, on which server, how much, and the game's own order id.
 */
public class JodoPayInfo implements Serializable {

	private String serverid;
	private String servername;
	private String rolename;
	private int rolelevel;
	/**
	 * No unit or bound is applied here, so a zero or negative price is kept exactly as set.
	 */
	private int price;
	private String ext;
	private String cporderid;
	private boolean priceFixed;
	private String productName;

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public void setPriceFixed(boolean priceFixed) {
		this.priceFixed = priceFixed;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getServerid() {
		return serverid;
	}

	public String getServername() {
		return servername;
	}

	public String getRolename() {
		return rolename;
	}

	public int getRolelevel() {
		return rolelevel;
	}

	public int getPrice() {
		return price;
	}

	public String getExt() {
		return ext;
	}

	public String getCporderid() {
		return cporderid;
	}

	public boolean isPriceFixed() {
		return priceFixed;
	}

	public String getProductName() {
		return productName;
	}
}

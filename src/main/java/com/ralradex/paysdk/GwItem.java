package com.ralradex.paysdk;

/**
 * One item of the Google Wallet price list: the game's item id, the Play product (SKU), its price
 * and the texts shown for it.
 */
public final class GwItem {

	private final String itemId;
	private final String productId;
	private final Integer price;
	private final String priceLabel;
	private final String productName;

	public GwItem(String itemId, String productId, Integer price, String priceLabel, String productName) {
		this.itemId = itemId;
		this.productId = productId;
		this.price = price;
		this.priceLabel = priceLabel;
		this.productName = productName;
	}

	public String getItemId() {
		return itemId;
	}

	public String getProductId() {
		return productId;
	}

	public Integer getPrice() {
		return price;
	}

	public String getPriceLabel() {
		return priceLabel;
	}

	public String getProductName() {
		return productName;
	}
}

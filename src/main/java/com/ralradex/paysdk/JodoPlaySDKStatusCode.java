package com.ralradex.paysdk;

import com.ralradex.common.IPublic;

/**
 * 每个回调接口返回的状态码,代表某个事件的处理结果（成功或者失败）
 * 
 */
public class JodoPlaySDKStatusCode implements IPublic {
	/**
	 * 成功完成对应的任务
	 */
	public final static int SUCCESS = 0;
	/**
	 * 登陆窗口，用户手动关闭
	 */
	public final static int LOGIN_CLOSE = 1;
	/**
	 * 初始化失败
	 */
	public final static int INIT_FAIL = 2;
	/**
	 * 支付SDK支持，返回支付成功
	 */
	public final static int ORDER_SUCCESS = 3;
	/**
	 * 支付SDK支持，返回支付失败
	 */
	public final static int ORDER_FAILED = 4;
	/**
	 * 支付SDK支持，返回支付异常
	 */
	public final static int ORDER_EXCEPTION = 5;
	/**
	 * 游戏支持单机支付模式,单机游戏模式支付成功
	 */
	public final static int SINGLE_GAME_ORDER_SUCCESS = 6;
	/**
	 * 游戏支持单机支付模式，单机游戏模式支付失败
	 */
	public final static int SINGLE_GAME_ORDER_FAILED = 7;
	/**
	 * 游戏支持单机支付模式，单机游戏模式支付出现异常
	 */
	public final static int SINGLE_GAME_ORDER_EXCEPTION = 8;
	/**
	 * 游戏支持单机支付模式，单机游戏模式支付成功，需要重新尝试发送请求
	 */
	public final static int SINGLE_GAME_ORDER_NEED_RETRY = 9;
	/**
	 * 支付订单需要重新尝试发送请求
	 */
	public final static int ORDER_NEED_RETRY = 10;
	/**
	 * 游戏支持单机支付模式，单机游戏模式支付成功，道具已经发放，本地不需要再发放道具
	 */
	public final static int SINGLE_GAME_ORDER_ALREADY_DELIVEFIED = 11;
	/**
	 * 	角色数据加载失败
	 */
	public final static int ROLE_LOADED_FAIL = 12;
	/**
	 * Facebook: 没有注册facebook
	 */
	public final static int FBLIKE_CALLBACK_NOFACEBOOK = 13;
	/**
	 * Facebook: 游戏like
	 */
	public final static int FBLIKE_CALLBACK_LIKE = 14;
	/**
	 * Facebook: 已经like了
	 */
	public final static int FBLIKE_CALLBACK_ALREADY_LIKE = 15;
	/**
	 * Facebook: Fblike功能被禁用
	 */
	public final static int FBLIKE_CALLBACK_FBLIKE_DISABLE = 16;
	
	
	/**
	 * 下载进度
	 */
	public final static int DOWNLOAD_PROGRESS = 77;
	/**
	 * 解压进度
	 */
	public final static int UNZIP_PROGRESS = 200;
	/**
	 * 解压结果
	 */
	public final static int UNZIP_RESULT = 201;
}

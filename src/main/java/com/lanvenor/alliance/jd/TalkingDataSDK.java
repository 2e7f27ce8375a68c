package com.lanvenor.alliance.jd;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.math.BigDecimal;

/**
 * Static wrapper over TalkingData game analytics. Its only state is the single account handle
 * below, which is shared by the whole process.
 */
public class TalkingDataSDK {

    /**
     * Stays null until setAccount runs. Every account setter below checks it and does nothing
     * while it is null. Calling setAccount again replaces the handle.
     */
    static TDGAAccount mAccountPtr = null;

    /**
     * 在上下文中设定当前账户
     * <p>
     * 传递参数为一字符串
     *
     * @param accountId 当前账户ID，可以是游戏角色id，也可以是Email或手机号
     */
    public static void setAccount(final String accountId) {
        mAccountPtr = TDGAAccount.setAccount(accountId);
    }

    /**
     * 要求必须在setAccount()之后调用，否则不生效
     *
     * @param accountTypeIndex TDGAAccount.AccountType 枚举中的序号
     */
    public static void setAccountType(final int accountTypeIndex) {
        if (null != mAccountPtr) {
            // accountTypeIndex is an ordinal of TDGAAccount.AccountType, so it must be from 0 to
            // values().length - 1. Any other value throws ArrayIndexOutOfBoundsException here.
            mAccountPtr.setAccountType(TDGAAccount.AccountType.values()[accountTypeIndex]);
        }
    }

    /**
     * 要求必须在setAccount()之后调用，否则不生效
     *
     * @param accountName 当前账户ID指定的用户名字。
     */
    public static void setAccountName(final String accountName) {
        if (null != mAccountPtr) {
            mAccountPtr.setAccountName(accountName);
        }
    }

    /**
     * 当游戏角色等级变化后调用
     * 要求必须在setAccount()之后调用，否则不生效
     *
     * @param level 用来设定当前账户的等级，用int来描述等级
     */
    public static void setLevel(final int level) {
        if (null != mAccountPtr) {
            mAccountPtr.setLevel(level);
        }
    }

    /**
     * 设定当前的游戏服务器
     * 要求必须在setAccount()之后调用，否则不生效
     *
     * @param userGameServer 游戏类型或服务器名
     */
    public static void setGameServer(String userGameServer) {
        if (null != mAccountPtr) {
            mAccountPtr.setGameServer(userGameServer);
        }
    }

    /**
     * 在充值请求发起时调用
     * <p>
     * 现钞数量会四舍五入保留两位小数
     *
     * @param iapId          用来设定定单的唯一ID
     * @param actualCurrency 订单名称
     * @param currencyAmount 用来说明当前交易的现钞数量
     * @param currencyType   货币是基于ISO 4217标准，如果你不确定货币类型，可以在这篇文档(http://en.wikipedia.org/wiki/ISO_4217#Active_codes)
     * @param virtualAmount  当前交易发生的虚拟币
     * @param paymentType    用来描述充值的渠道，例如使用的是支付宝充值还是使用苹果充值，应该使用在程序里面一致的命名方法，以便于分析
     */
    public static void onChargeRequest(String iapId, String actualCurrency, float currencyAmount,
                                       String currencyType, float virtualAmount,
                                       String paymentType) {
        // Widening float to double is exact, so the rounding below works on the float's exact
        // binary value, not on its printed form.
        double currencyAmount_double = currencyAmount;
        // Rounds half-up to two decimals. For example, 3.14159f gives 3.14, but 2.675f is stored
        // as about 2.67499995 and gives 2.67.
        currencyAmount_double = new BigDecimal(currencyAmount_double).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();

        TDGAVirtualCurrency.onChargeRequest(iapId, actualCurrency, currencyAmount_double,
                currencyType, virtualAmount, paymentType);
    }

    /**
     * 充值成功时调用
     * <p>
     * 即与onChargeRequest配对使用
     *
     * @param iapId 订单标识
     */
    public static void onChargeSuccess(String iapId) {
        // iapId must match the one given to onChargeRequest for the two events to pair.
        TDGAVirtualCurrency.onChargeSuccess(iapId);
    }

    /**
     * 当玩家通过某种行为获得虚拟币时调用
     * <p>
     * 非充值场景。充值场景请使用onChargeRequest()
     *
     * @param virtualCurrencyAmount 用一个正数来表示的虚拟币的数量
     * @param reason                获得虚拟币的原因，例如登陆奖励、副本奖励，命名应该在应用内保持一致
     */
    public static void onReward(float virtualCurrencyAmount, String reason) {
        TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    }

    /**
     * 游戏中道具购买完成后调用
     *
     * @param item       定义一个用字符串表示的道具名称道具。
     * @param itemnumber 用一个整数值表示本次购买的数量
     * @param priceInVc  用一个正数表示单件物品的价格，单位是虚拟币。
     */
    public static void onItemPurchase(String item, int itemnumber, float priceInVc) {
        TDGAItem.onPurchase(item, itemnumber, priceInVc);
    }

    /**
     * 游戏中消耗某道具后调用
     *
     * @param item       用一个字符串指定的道具名称
     * @param itemnumber 本次消费的道具的数量
     */
    public static void onItemUse(String item, int itemnumber) {
        TDGAItem.onUse(item, itemnumber);
    }

    /**
     * 开始一个关卡任务
     *
     * @param missionId 开始的关卡ID
     */
    public static void onMissionBegin(String missionId) {
        TDGAMission.onBegin(missionId);
    }

    /**
     * 通知某个关卡已完成
     * 要求必须在onMissionBegin()之后调用
     *
     * @param missionId 已经完成的关卡的ID
     */
    public static void onMissionComplete(String missionId) {
        TDGAMission.onCompleted(missionId);
    }

    /**
     * 当关卡失败时调用
     *
     * @param missionId 失败的关卡的ID
     * @param cause     失败的原因
     */
    public static void onMissFailed(String missionId, String cause) {
        TDGAMission.onFailed(missionId, cause);
    }
}

package unnamed

/** The ways to pay for a VIP package. */
enum class VipTypeEnum { WECHAT, ALIPAY }

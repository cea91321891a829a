package com.torlerio.cn.me.entity;

import com.torlerio.cn.healthCard.entity.BalanceResultEntity;

/**
 * Reply of CommonUrl.BALANCEURL as PurseActivity reads it; the same reply as BalanceResultEntity.
 */
public class BalanceBean extends BalanceResultEntity {
}

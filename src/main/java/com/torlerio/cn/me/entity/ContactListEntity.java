package com.torlerio.cn.me.entity;

/**
 * One row of ContactResultEntity.contrList. It has the shape of ShouYitListEntity (headUrl, nick,
 * date, contrValue) and takes it from there.
 */
public class ContactListEntity extends ShouYitListEntity {
}

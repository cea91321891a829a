package com.torlerio.cn.healthCard.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of card packages; only the list is read.
 */
public class KaoBaoListEntity implements Serializable {

    private List<KaoBaoTopEntity> list;

    public List<KaoBaoTopEntity> getList() {
        return list;
    }

    public void setList(List<KaoBaoTopEntity> list) {
        this.list = list;
    }
}

/*
 * Holds one translation record as a greenDAO entity. greenDAO maps it to the TRANSLATED_DATA
 * table, binds and reads its fields in the order of TranslatedDataDao.Properties, and builds
 * instances through the five-argument constructor.
 */
package com.galrivia.translatecnen.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One translation of the history. The index of each side is 1 for Chinese and 2 for Japanese.
 */
@Entity
public class TranslatedData {
    @Id(autoincrement = true)
    private Long id;
    private int sourceIndex;
    private String sourceString;
    private int targetIndex;
    private String targetString;

    /**
     * The argument order matches the column offsets that TranslatedDataDao.readEntity passes, so
     * reordering the parameters would swap columns on read.
     */
    public TranslatedData(Long id, int sourceIndex, String sourceString, int targetIndex,
            String targetString) {
        this.id = id;
        this.sourceIndex = sourceIndex;
        this.sourceString = sourceString;
        this.targetIndex = targetIndex;
        this.targetString = targetString;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public String getTargetString() {
        return targetString;
    }

    public void setTargetString(String targetString) {
        this.targetString = targetString;
    }
}

/*
 * Immutable pair of a voucher file's name and its location, both set once in the constructor and
 * then only read through the two getters.
 */
package com.gallatro.transport.domain.order;

/**
 * A voucher file of an order: its name and where it is.
 */
public class VoucherListBean {
    private String fileName;
    private String filePath;

    public VoucherListBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}

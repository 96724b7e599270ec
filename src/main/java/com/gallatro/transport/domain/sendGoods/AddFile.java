/*
 * Adds nothing to BaseFile; only its distinct type sets it apart.
 */
package com.gallatro.transport.domain.sendGoods;

import com.vincent.filepicker.filter.entity.BaseFile;

public class AddFile extends BaseFile {
}

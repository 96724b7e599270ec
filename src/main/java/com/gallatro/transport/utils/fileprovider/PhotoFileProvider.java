/*
 * Extends the support-library FileProvider without adding or overriding anything, so it behaves as
 * a plain FileProvider.
 */
package com.gallatro.transport.utils.fileprovider;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider {
}

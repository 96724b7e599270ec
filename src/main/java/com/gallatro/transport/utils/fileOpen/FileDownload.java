/*
 * Declares FileDownload, a class without fields or methods of its own.
 */
package com.gallatro.transport.utils.fileOpen;

public class FileDownload {

}

/*
 * Declares CommPayUtils, a class without fields, constructors or methods of its own.
 */
package com.gallatro.transport.utils;

public class CommPayUtils {
}

/*
 * Stand-in for Luban's compression filter: paths for which apply() is false are passed on
 * uncompressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

// Stand-in for JCore's StringResolver (not served here): hands back its argument unchanged; it decodes nothing.
package cn.jiguang.strings;

public class StringResolver {
    public static String resolve(String value) {
        return value;
    }
}

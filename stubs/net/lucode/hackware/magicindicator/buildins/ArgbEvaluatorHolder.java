// Stand-in for MagicIndicator's ArgbEvaluatorHolder (not served here): blends two colours channel by channel.
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int s = (startValue >>> shift) & 0xff;
            int e = (endValue >>> shift) & 0xff;
            result |= (s + Math.round((e - s) * fraction)) << shift;
        }
        return result;
    }
}

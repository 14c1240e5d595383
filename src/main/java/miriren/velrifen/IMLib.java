/*
 * Binds Java callers to native image routines, loading the native library when the class
 * initializes so that compress and FcompressL1 can reach their native code.
 */
package miriren.velrifen;

public abstract class IMLib {
    static
    {
        @SuppressWarnings("SpellCheckingInspection") final String LIBNAME = "native-imlib";
        // If the library cannot be found, this throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary(LIBNAME);
    }

    // 直接转交给本地库处理图像数据
    public static int compress(int[] img, int[] Output_Img, int width, int height, int img_sel, float TH, float RB_Bias, float[] matrix, float Bias) {
        return erw(img, Output_Img, width, height, img_sel, TH, RB_Bias, matrix, Bias);
    }

    public static native int FcompressL1(byte[] Src, byte[] Output_Img, int Length);

    private static native int erw(int[] img, int[] Output_Img, int width, int height, int img_sel, float TH, float RB_Bias, float[] matrix, float Bias);
}

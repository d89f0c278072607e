/*
 * Stand-in for the native library "fft" that TestActivity loads when its class is first used.
 * The app declares and calls no native method of it, so this library holds none: it exists so
 * that System.loadLibrary("fft") finds a real library. The build compiles it into
 * target/native/libfft.so, which the tests put on java.library.path.
 */

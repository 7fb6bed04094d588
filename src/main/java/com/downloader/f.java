package com.downloader;

public final class f {
    public int a;
    public int b;
    public String c;
    public com.downloader.httpclient.a d;
    public boolean e;

    /**
     * Only d and e come from the builder; both timeouts are fixed at 20000, and c is fixed.
     */
    public f(a builder) {
        a = 20000;
        b = 20000;
        c = "PRDownloader";
        d = builder.a;
        e = builder.b;
    }

    public static final class a {
        public com.downloader.httpclient.a a = new com.downloader.httpclient.a();
        public boolean b = false;

        public final f a() {
            return new f(this);
        }
    }
}

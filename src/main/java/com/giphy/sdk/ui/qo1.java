package com.giphy.sdk.ui;

import java.util.Map;

public final class qo1 extends n11 {
   public final bq1<rl4> r;
   public final kp1 s;

   /**
    * The request event is recorded only when kp1.a() is true at construction.
    */
   public qo1(String url, bq1<rl4> listener) {
      super(0, url, new po1(listener));
      this.r = listener;
      this.s = new kp1(null);
      if (kp1.a()) {
         this.s.c("onNetworkRequest", new jp1(url, "GET", null, null));
      }
   }

   @Override
   public final z91<rl4> j(rl4 response) {
      za4 entry = rz0.b2(response);
      return new z91<>(response, entry);
   }

   @Override
   public final void l(Object result) {
      rl4 response = (rl4) result;
      Map<String, String> headers = response.c;
      int status = response.a;
      if (kp1.a()) {
         this.s.c("onNetworkResponse", new mp1(status, headers));
         if (status < 200 || status >= 300) {
            this.s.c("onNetworkRequestError", new op1(null));
         }
      }

      byte[] body = response.b;
      if (kp1.a() && body != null) {
         this.s.c("onNetworkResponseBody", new lp1(body));
      }

      this.r.a(response);
   }
}

package com.giphy.sdk.ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.LocaleList;
import android.os.RemoteException;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.maps.model.LatLng;
import com.brarazo.clouddiarysecure.R;
import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public class qo0 {
   /**
    * A null value maps to the shared instance in yn3.f instead of a new wrapper, so every null
    * result is the same object.
    */
   public static <V> bo3<V> A(@NullableDecl V value) {
      if (value == null) {
         return (bo3<V>) yn3.f;
      }
      return new yn3<>(value);
   }

   /**
    * Position check: index may equal size (one past the last element) but not exceed it. It
    * returns index unchanged so it can be used inline.
    */
   public static int B(int index, int size) {
      if (index >= 0 && index <= size) {
         return index;
      } else {
         throw new IndexOutOfBoundsException(F(index, size, "index"));
      }
   }

   /**
    * A null future throws NullPointerException up front. An Error cause is wrapped in on3 and any
    * other cause in so3, so callers can tell the two apart.
    */
   public static <V> V C(Future<V> future) {
      if (future == null) {
         throw null;
      } else {
         try {
            // lets the compiler accept the ExecutionException catch below
            if (false) {
               throw (ExecutionException) null;
            }
            return rz0.x(future);
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
               throw new on3((Error) cause);
            } else {
               throw new so3(cause);
            }
         }
      }
   }

   /**
    * Builds only the message and never throws for a bad index. A negative size is the one case
    * that throws here, and it throws IllegalArgumentException rather than an index exception.
    */
   public static String D(int index, int size, @NullableDecl String description) {
      String message;
      if (index < 0) {
         message = E("%s (%s) must not be negative", description, index);
      } else {
         if (size < 0) {
            StringBuilder builder = new StringBuilder(26);
            builder.append("negative size: ");
            builder.append(size);
            throw new IllegalArgumentException(builder.toString());
         }

         message = E("%s (%s) must not be greater than size (%s)", description, index, size);
      }

      return message;
   }

   /**
    * Lenient format: each "%s" takes the next argument, and leftovers are appended in brackets.
    * E("a %s b", 1, 2) gives "a 1 b [2]", and E("%s %s", 1) gives "1 %s". A null template becomes
    * "null".
    */
   public static String E(@NullableDecl String template, @NullableDecl Object... args) {
      String text = String.valueOf(template);
      int argIndex = 0;

      // Replaces every entry of the caller's args array with its string form in place. A toString
      // that throws is logged and turned into "<Class@hash threw ExceptionClass>", so formatting
      // never fails.
      for (int index = 0; index < args.length; index++) {
         Object arg = args[index];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception e) {
               String className = arg.getClass().getName();
               String hash = Integer.toHexString(System.identityHashCode(arg));
               StringBuilder nameBuilder = new StringBuilder(hash.length() + 1 + className.length());
               nameBuilder.append(className);
               nameBuilder.append('@');
               nameBuilder.append(hash);
               String objectName = nameBuilder.toString();
               Logger logger = Logger.getLogger("com.google.common.base.Strings");
               Level level = Level.WARNING;
               String message = String.valueOf(objectName);
               if (message.length() != 0) {
                  message = "Exception during lenientFormat for ".concat(message);
               } else {
                  message = new String("Exception during lenientFormat for ");
               }

               logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, e);
               String exceptionName = e.getClass().getName();
               StringBuilder replacement = new StringBuilder(exceptionName.length() + 9 + objectName.length());
               replacement.append("<");
               replacement.append(objectName);
               replacement.append(" threw ");
               replacement.append(exceptionName);
               replacement.append(">");
               arg = replacement.toString();
            }
         }

         args[index] = arg;
      }

      // Capacity is only an estimate of 16 characters per argument; the builder grows if it needs
      // more.
      StringBuilder builder = new StringBuilder(text.length() + args.length * 16);
      int start = 0;

      for (; argIndex < args.length; argIndex++) {
         int placeholder = text.indexOf("%s", start);
         if (placeholder == -1) {
            break;
         }

         builder.append(text, start, placeholder);
         builder.append(args[argIndex]);
         start = placeholder + 2;
      }

      builder.append(text, start, text.length());
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for (int rest = argIndex + 1; rest < args.length; ++rest) {
            builder.append(", ");
            builder.append(args[rest]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * Same as D but formats with w.
    */
   public static String F(int index, int size, @NullableDecl String description) {
      String message;
      if (index < 0) {
         message = w("%s (%s) must not be negative", description, index);
      } else {
         if (size < 0) {
            StringBuilder builder = new StringBuilder(26);
            builder.append("negative size: ");
            builder.append(size);
            throw new IllegalArgumentException(builder.toString());
         }

         message = w("%s (%s) must not be greater than size (%s)", description, index, size);
      }

      return message;
   }

   /**
    * Checks the half-open range [start, end) against size. The message names the first bound
    * broken: G(2, 1, 5) reports "end index (1) must not be less than start index (2)".
    */
   public static void G(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            if (end < 0 || end > size) {
               message = D(end, size, "end index");
               throw new IndexOutOfBoundsException(message);
            }

            message = E("end index (%s) must not be less than start index (%s)", end, start);
         } else {
            message = D(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Sum of element hashes with null counted as 0. Order does not matter, and int overflow wraps
    * silently.
    */
   public static int H(Set<?> set) {
      int hash = 0;
      for (Object element : set) {
         // the double complement keeps the sum within int range
         hash = ~~(hash + (element != null ? element.hashCode() : 0));
      }

      return hash;
   }

   public static <V> vn3<V> I(Iterable<? extends bo3<? extends V>> futures) {
      return new vn3<>(true, tl3.A(futures), null);
   }

   /**
    * Element check: unlike B and K, index must be strictly below size, so size 0 rejects every
    * index.
    */
   public static int J(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index < 0) {
            message = E("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               StringBuilder builder = new StringBuilder(26);
               builder.append("negative size: ");
               builder.append(size);
               throw new IllegalArgumentException(builder.toString());
            }

            message = E("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static int K(int index, int size) {
      if (index >= 0 && index <= size) {
         return index;
      } else {
         throw new IndexOutOfBoundsException(D(index, size, "index"));
      }
   }

   /**
    * Message is built with String.valueOf, so a null errorMessage reads "null".
    */
   @NonNullDecl
   public static <T> T a(@NonNullDecl T reference, @NullableDecl Object errorMessage) {
      if (reference != null) {
         return reference;
      } else {
         throw new NullPointerException(String.valueOf(errorMessage));
      }
   }

   @NonNullDecl
   public static <T> T b(@NonNullDecl T reference) {
      if (reference == null) {
         throw null;
      } else {
         return reference;
      }
   }

   /**
    * Null-safe equality: two nulls are equal, and a null never equals a non-null.
    */
   public static boolean c(@NullableDecl Object first, @NullableDecl Object second) {
      boolean equal;
      if (first != second && (first == null || !first.equals(second))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   /**
    * With no stored preference this gives "fonts/appFonts/GoogleSans-Regular.ttf".
    */
   public static final String getAppFont(SharedPreferences preferences) {
      StringBuilder builder = new StringBuilder();
      builder.append("fonts/appFonts/");
      builder.append(preferences.getString("app_font", "GoogleSans-Regular"));
      builder.append(".ttf");
      return builder.toString();
   }

   /**
    * Looks up the display country name of the current locale and returns its first match. An empty
    * result list throws inside the try and, like any lookup failure, yields null.
    */
   public static final LatLng e(AddNoteActivity activity) {
      LatLng location = null;
      try {
         List<Address> addresses = new Geocoder(activity, getLocale(activity))
               .getFromLocationName(getLocale(activity).getDisplayCountry(), 1);
         if (addresses != null) {
            Address address = addresses.get(0);
            if (address != null) {
               location = new LatLng(address.getLatitude(), address.getLongitude());
            }
         }
      } catch (Exception e) {
         // no location could be resolved
      }

      return location;
   }

   /**
    * Only the low 24 bits are used: a colour of 0xFF3F51B5 gives the style
    * "AlertDialogColoredTheme.FF3F51B5". getIdentifier returns 0 when no such style exists.
    */
   public static final int getDialogTheme(SharedPreferences preferences, Context context) {
      int color = preferences.getInt("theme_color", ContextCompat.getColor(context, R.color.defaultColorAccent));
      StringBuilder name = new StringBuilder();
      name.append("AlertDialogColoredTheme.FF");
      name.append(String.format("%06X", color & 0xFFFFFF));
      return context.getResources().getIdentifier(name.toString(), "style", context.getPackageName());
   }

   /**
    * A component that implements KoinComponent supplies its own instance; otherwise the global context must
    * already be started, or this throws.
    */
   public static final Koin getKoin(ComponentCallbacks callbacks) {
      Koin koin;
      if (callbacks instanceof KoinComponent) {
         koin = ((KoinComponent) callbacks).getKoin();
      } else {
         Koin started = GlobalContext.INSTANCE.getOrNull();
         if (started == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
         }

         koin = started;
      }

      return koin;
   }

   /**
    * Returns the first configured locale and falls back to Locale.getDefault() when the list is
    * empty. Before API 24 only the single configuration.locale is available.
    */
   public static final Locale getLocale(Context context) {
      Resources resources = context.getResources();
      Configuration configuration = resources.getConfiguration();
      LocaleListCompat locales;
      if (Build.VERSION.SDK_INT >= 24) {
         LocaleList list = configuration.getLocales();
         locales = LocaleListCompat.wrap(list);
      } else {
         locales = LocaleListCompat.create(configuration.locale);
      }

      Locale locale;
      if (!locales.isEmpty()) {
         locale = locales.get(0);
      } else {
         locale = Locale.getDefault();
      }

      return locale;
   }

   /**
    * If the attribute does not resolve, value.data keeps its default of 0.
    */
   public static final int i(Context context) {
      int attribute;
      if (Build.VERSION.SDK_INT >= 21) {
         attribute = com.airbnb.lottie.R.attr.colorAccent;
      } else {
         attribute = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
      }

      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(attribute, value, true);
      return value.data;
   }

   public static <V> bo3<V> j(Throwable throwable) {
      if (throwable == null) {
         throw null;
      } else {
         return new yn3.a<>(throwable);
      }
   }

   /**
    * Runs at most once per manager: the check and the work share manager.a's lock. The flag c is
    * set before the remote calls, so a RemoteException later on does not allow a retry.
    */
   public static void k(Context context) {
      km4 manager = km4.c();
      synchronized (manager.a) {
         if (!manager.c) {
            try {
               // lets the compiler accept the RemoteException catch below
               if (false) {
                  throw (RemoteException) null;
               }
               if (yc1.b == null) {
                  yc1.b = new yc1();
               }

               yc1.b.b(context, null);
               manager.b(context);
               manager.c = true;
               manager.b.e5(new dd1());
               manager.b.d0();
               fl4 service = manager.b;
               mm4 callback = new mm4(manager, context);
               service.d8(null, new s01<>(callback));
               // -1 in both fields means no request configuration was set, so nothing is pushed.
               if (manager.e.a != -1 || manager.e.b != -1) {
                  so0 configuration = manager.e;

                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     manager.b.b4(new dn4(configuration));
                  } catch (RemoteException e) {
                     rz0.B2("Unable to set request configuration parcel.", e);
                  }
               }

               h21.a(context);
               u11<Boolean> flag = h21.r2;
               if (!bk4.j.f.a(flag).booleanValue() && !manager.a().endsWith("0")) {
                  rz0.Z2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                  manager.f = new nm4(manager);
               }
            } catch (RemoteException e) {
               rz0.H2("MobileAdsSettingManager initialization failed", e);
            }
         }
      }
   }

   /**
    * The new configuration is always stored. It is sent to the service only when already connected
    * and a field changed; before that, k sends it during initialisation.
    */
   public static void setRequestConfiguration(so0 configuration) {
      km4 manager = km4.c();
      if (manager == null) {
         throw null;
      } else {
         nz.p(true, "Null passed to setRequestConfiguration.");
         synchronized (manager.a) {
            so0 previous = manager.e;
            manager.e = configuration;
            if (manager.b != null && (previous.a != configuration.a || previous.b != configuration.b)) {
               try {
                  if (false) {
                     throw (RemoteException) null;
                  }
                  manager.b.b4(new dn4(configuration));
               } catch (RemoteException e) {
                  rz0.B2("Unable to set request configuration parcel.", e);
               }
            }
         }
      }
   }

   public static void showGravityToast(Context context, String msg, int gravity, int mask) {
      // bit 2 of the mask selects the default gravity
      if ((mask & 2) != 0) {
         // 17 is Gravity.CENTER.
         gravity = 17;
      }

      Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
      toast.setGravity(gravity, 0, 0);
      toast.show();
   }

   /**
    * Only year, month and day are set, so the time of day stays the current time.
    */
   public static final Date o(java.time.LocalDate day) {
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.YEAR, day.getYear());
      // The month value is 1-based while Calendar months are 0-based: 3 gives Calendar.MARCH.
      cal.set(Calendar.MONTH, day.getMonthValue() - 1);
      // 5 is Calendar.DAY_OF_MONTH.
      cal.set(5, day.getDayOfMonth());
      Date date = cal.getTime();
      return date;
   }

   /**
    * Same as J but formats with w.
    */
   public static int p(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index < 0) {
            message = w("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               StringBuilder builder = new StringBuilder(26);
               builder.append("negative size: ");
               builder.append(size);
               throw new IllegalArgumentException(builder.toString());
            }

            message = w("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static int q(Set<?> set) {
      int hash = 0;
      for (Object element : set) {
         // the double complement keeps the sum within int range
         hash = ~~(hash + (element != null ? element.hashCode() : 0));
      }

      return hash;
   }

   /**
    * The task starts on the executor right away and is itself the returned future.
    */
   public static <O> bo3<O> r(fn3<O> callable, Executor executor) {
      oo3<O> task = new oo3<>(callable);
      executor.execute(task);
      return task;
   }

   /**
    * A delegate that is already done is returned as is, with nothing scheduled.
    */
   public static <V> bo3<V> s(bo3<V> delegate, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
      if (delegate.isDone()) {
         return delegate;
      } else {
         ko3 timeoutFuture = new ko3<>(delegate);
         mo3 fire = new mo3<>(timeoutFuture);
         timeoutFuture.m = scheduler.schedule(fire, time, unit);
         delegate.f(fire, mn3.INSTANCE);
         return timeoutFuture;
      }
   }

   /**
    * Wraps at most once: an existing av4 or yu4 is returned unchanged. Serializable delegates get
    * the yu4 wrapper.
    */
   public static <T> wu4<T> t(wu4<T> delegate) {
      if (!(delegate instanceof av4) && !(delegate instanceof yu4)) {
         wu4<T> wrapper;
         if (delegate instanceof Serializable) {
            wrapper = new yu4<>(delegate);
         } else {
            wrapper = new av4<>(delegate);
         }

         return wrapper;
      } else {
         return delegate;
      }
   }

   /**
    * The message is formatted only on failure, so a successful check costs nothing extra.
    */
   @NonNullDecl
   public static <T> T u(@NonNullDecl T reference, @NullableDecl String template, @NullableDecl Object arg) {
      if (reference != null) {
         return reference;
      } else {
         throw new NullPointerException(E(template, arg));
      }
   }

   /**
    * Must only be called on a completed future; otherwise it throws IllegalStateException naming
    * the future.
    */
   public static <V> V v(Future<V> future) {
      if (future.isDone()) {
         return rz0.x(future);
      } else {
         throw new IllegalStateException(E("Future was expected to be done: %s", future));
      }
   }

   /**
    * Same as E except the template is used as given, so it must not be null.
    */
   public static String w(@NullableDecl String template, @NullableDecl Object... args) {
      int argIndex = 0;

      for (int index = 0; index < args.length; index++) {
         Object arg = args[index];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception e) {
               String className = arg.getClass().getName();
               String hash = Integer.toHexString(System.identityHashCode(arg));
               StringBuilder nameBuilder = new StringBuilder(hash.length() + 1 + className.length());
               nameBuilder.append(className);
               nameBuilder.append('@');
               nameBuilder.append(hash);
               String objectName = nameBuilder.toString();
               Logger logger = Logger.getLogger("com.google.common.base.Strings");
               Level level = Level.WARNING;
               String message = String.valueOf(objectName);
               if (message.length() != 0) {
                  message = "Exception during lenientFormat for ".concat(message);
               } else {
                  message = new String("Exception during lenientFormat for ");
               }

               logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, e);
               String exceptionName = e.getClass().getName();
               StringBuilder replacement = new StringBuilder(exceptionName.length() + 9 + objectName.length());
               replacement.append("<");
               replacement.append(objectName);
               replacement.append(" threw ");
               replacement.append(exceptionName);
               replacement.append(">");
               arg = replacement.toString();
            }
         }

         args[index] = arg;
      }

      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int start = 0;

      for (; argIndex < args.length; argIndex++) {
         int placeholder = template.indexOf("%s", start);
         if (placeholder == -1) {
            break;
         }

         builder.append(template, start, placeholder);
         builder.append(args[argIndex]);
         start = placeholder + 2;
      }

      builder.append(template, start, template.length());
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for (int rest = argIndex + 1; rest < args.length; ++rest) {
            builder.append(", ");
            builder.append(args[rest]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * Same as G but formats with w and F.
    */
   public static void x(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            if (end < 0 || end > size) {
               message = F(end, size, "end index");
               throw new IndexOutOfBoundsException(message);
            }

            message = w("end index (%s) must not be less than start index (%s)", end, start);
         } else {
            message = F(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * A null callback throws before anything is registered on the future.
    */
   public static <V> void y(bo3<V> future, sn3<? super V> callback, Executor executor) {
      if (callback == null) {
         throw null;
      } else {
         future.f(new wn3<>(future, callback), executor);
      }
   }

   public static boolean z(@NullableDecl Object first, @NullableDecl Object second) {
      boolean equal;
      if (first != second && (first == null || !first.equals(second))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }
}

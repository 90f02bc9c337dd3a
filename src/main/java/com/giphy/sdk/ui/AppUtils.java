/*
 * Static helpers in three groups: argument checks with their error messages, future utilities
 * built on Guava's AbstractFuture, and app helpers that read preferences, theme, locale and the
 * ads settings manager. The index checks come in two parallel sets. checkPositionIndex,
 * checkElementIndex and checkPositionIndexes build messages through badPositionIndex and
 * lenientFormat, while checkPosition, checkIndex and checkRange go through positionIndexMessage
 * and formatTemplate; both formatters give the same text for a non-null template. initializeAds
 * and setRequestConfiguration both work on the MobileAdsSettingManager instance and read or write
 * its requestConfiguration under manager.lock, so a configuration change cannot interleave with
 * initialization.
 */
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
import android.view.Gravity;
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

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.UncheckedExecutionException;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public class AppUtils {
   /**
    * A null value maps to the shared instance in ImmediateFuture.NULL instead of a new wrapper, so every null
    * result is the same object.
    */
   public static <V> AbstractFuture<V> immediateFuture(@NullableDecl V value) {
      if (value == null) {
         return (AbstractFuture<V>) ImmediateFuture.NULL;
      }
      return new ImmediateFuture<>(value);
   }

   public static int checkPosition(int index, int size) {
      // Accepts positions 0 through size, both ends included. With size 5, an index of 5 passes
      // and 6 throws IndexOutOfBoundsException with the message built by positionIndexMessage.
      if (index >= 0 && index <= size) {
         return index;
      } else {
         throw new IndexOutOfBoundsException(positionIndexMessage(index, size, "index"));
      }
   }

   /**
    * A null future throws NullPointerException up front. An Error cause is wrapped in ExecutionError and any
    * other cause in UncheckedExecutionException, so callers can tell the two apart.
    */
   public static <V> V getUnchecked(Future<V> future) {
      if (future == null) {
         throw null;
      } else {
         try {
            // lets the compiler accept the ExecutionException catch below
            if (false) {
               throw (ExecutionException) null;
            }
            // Only an ExecutionException from FutureAndLogUtils.getUninterruptibly is translated
            // below; anything else it throws passes through unchanged.
            return FutureAndLogUtils.getUninterruptibly(future);
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
               throw new ExecutionError((Error) cause);
            } else {
               throw new UncheckedExecutionException(cause);
            }
         }
      }
   }

   public static String badPositionIndex(int index, int size, @NullableDecl String description) {
      String message;
      // Only builds a message, and callers come here after their check has failed. A negative
      // index is tested first, so (-1, -3) reports the index rather than the size.
      // badPositionIndex(7, 5, "index") returns "index (7) must not be greater than size (5)".
      if (index < 0) {
         message = lenientFormat("%s (%s) must not be negative", description, index);
      } else {
         if (size < 0) {
            // A negative size with a non-negative index throws IllegalArgumentException instead of
            // returning a message, for example "negative size: -3".
            StringBuilder builder = new StringBuilder(26);
            builder.append("negative size: ");
            builder.append(size);
            throw new IllegalArgumentException(builder.toString());
         }

         message = lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
      }

      return message;
   }

   /**
    * Lenient format: each "%s" takes the next argument, and leftovers are appended in brackets.
    * lenientFormat("a %s b", 1, 2) gives "a 1 b [2]", and lenientFormat("%s %s", 1) gives "1 %s". A null template becomes
    * "null".
    */
   public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
      String text = String.valueOf(template);
      int argIndex = 0;

      // This first pass turns every argument into a String and writes it back into args, so an
      // array the caller passed in directly ends up changed. A null args array throws
      // NullPointerException here.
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

      // The capacity is a guess of 16 characters per argument; the builder grows if that is too
      // short.
      StringBuilder builder = new StringBuilder(text.length() + args.length * 16);
      int start = 0;

      for (; argIndex < args.length; argIndex++) {
         // Each round finds the next "%s" at or after start, copies the text before it and then
         // the argument, and skips the two placeholder characters. The loop stops at the first
         // missing placeholder, leaving argIndex at the first unused argument.
         int placeholder = text.indexOf("%s", start);
         if (placeholder == -1) {
            break;
         }

         builder.append(text, start, placeholder);
         builder.append(args[argIndex]);
         start = placeholder + 2;
      }

      builder.append(text, start, text.length());
      // Arguments left without a placeholder are appended after the rest of the template, as " [a,
      // b]".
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
    * Same as badPositionIndex but formats with formatTemplate.
    */
   public static String positionIndexMessage(int index, int size, @NullableDecl String description) {
      String message;
      if (index < 0) {
         message = formatTemplate("%s (%s) must not be negative", description, index);
      } else {
         if (size < 0) {
            StringBuilder builder = new StringBuilder(26);
            builder.append("negative size: ");
            builder.append(size);
            throw new IllegalArgumentException(builder.toString());
         }

         message = formatTemplate("%s (%s) must not be greater than size (%s)", description, index, size);
      }

      return message;
   }

   /**
    * Checks the half-open range [start, end) against size. The message names the first bound
    * broken: checkPositionIndexes(2, 1, 5) reports "end index (1) must not be less than start index (2)".
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         // A start within 0..size means start is fine, so the fault lies with end. An end outside
         // 0..size gets the badPositionIndex message, and otherwise end is below start.
         // checkPositionIndexes(-1, 3, 5) instead reports "start index (-1) must not be negative".
         if (start >= 0 && start <= size) {
            if (end < 0 || end > size) {
               message = badPositionIndex(end, size, "end index");
               throw new IndexOutOfBoundsException(message);
            }

            message = lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
         } else {
            message = badPositionIndex(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static int hashCodeOfSet(Set<?> set) {
      int hash = 0;
      // Sums the element hash codes, counting null as 0, so the result does not depend on
      // iteration order. A set of the Integers 1 and 2 gives 3, and an empty set gives 0.
      for (Object element : set) {
         // the double complement keeps the sum within int range
         hash = ~~(hash + (element != null ? element.hashCode() : 0));
      }

      return hash;
   }

   public static <V> FutureCombiner<V> whenAllSucceed(Iterable<? extends AbstractFuture<? extends V>> futures) {
      // ImmutableList.copyOf takes a snapshot of the futures at call time and throws
      // NullPointerException on a null element, so later changes to the iterable are not seen.
      return new FutureCombiner<>(true, ImmutableList.copyOf(futures), null);
   }

   /**
    * Element check: unlike checkPosition and checkPositionIndex, index must be strictly below size, so size 0 rejects every
    * index.
    */
   public static int checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         // checkElementIndex(5, 5) fails with "index (5) must be less than size (5)", while
         // checkPositionIndex(5, 5) returns 5.
         if (index < 0) {
            message = lenientFormat("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               StringBuilder builder = new StringBuilder(26);
               builder.append("negative size: ");
               builder.append(size);
               throw new IllegalArgumentException(builder.toString());
            }

            message = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static int checkPositionIndex(int index, int size) {
      // Accepts the same range as checkPosition, 0 through size, but takes its message from
      // badPositionIndex and lenientFormat.
      if (index >= 0 && index <= size) {
         return index;
      } else {
         throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
      }
   }

   @NonNullDecl
   public static <T> T checkNotNull(@NonNullDecl T reference, @NullableDecl Object errorMessage) {
      if (reference != null) {
         return reference;
      } else {
         // String.valueOf turns a null errorMessage into the text "null".
         throw new NullPointerException(String.valueOf(errorMessage));
      }
   }

   @NonNullDecl
   public static <T> T checkNotNull(@NonNullDecl T reference) {
      if (reference == null) {
         // throw null raises a NullPointerException that has no message.
         throw null;
      } else {
         return reference;
      }
   }

   public static boolean equal(@NullableDecl Object first, @NullableDecl Object second) {
      boolean equal;
      // The two are equal when they are the same reference, both null included, or when
      // first.equals(second) holds. A null first with a non-null second gives false without
      // calling equals.
      if (first != second && (first == null || !first.equals(second))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   public static final String getAppFont(SharedPreferences preferences) {
      StringBuilder builder = new StringBuilder();
      builder.append("fonts/appFonts/");
      // With no "app_font" preference the path is "fonts/appFonts/GoogleSans-Regular.ttf", and
      // AppAppearance.wrap passes it to Calligraphy as the default font.
      builder.append(preferences.getString("app_font", "GoogleSans-Regular"));
      builder.append(".ttf");
      return builder.toString();
   }

   public static final LatLng getLastLocation(AddNoteActivity activity) {
      LatLng location = null;
      try {
         // No device position is read here: the display country name of the current locale is
         // geocoded, and only the first match is asked for.
         List<Address> addresses = new Geocoder(activity, getLocale(activity))
               .getFromLocationName(getLocale(activity).getDisplayCountry(), 1);
         if (addresses != null) {
            // An empty result list makes get(0) throw. That, like any Geocoder failure, is caught
            // below, and the method then returns null.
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

   public static final int getDialogTheme(SharedPreferences preferences, Context context) {
      int color = preferences.getInt("theme_color", ContextCompat.getColor(context, R.color.defaultColorAccent));
      StringBuilder name = new StringBuilder();
      name.append("AlertDialogColoredTheme.FF");
      // The alpha byte is masked off and the rest written as six upper-case hex digits, so
      // 0xFF3F51B5 gives "AlertDialogColoredTheme.FF3F51B5". getIdentifier returns 0 when the app
      // has no style of that name.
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

   public static final Locale getLocale(Context context) {
      Resources resources = context.getResources();
      Configuration configuration = resources.getConfiguration();
      LocaleListCompat locales;
      // From API 24 the whole configured LocaleList is read, and before that only the single
      // configuration.locale. The first entry wins, and an empty list falls back to
      // Locale.getDefault().
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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

   public static final int getAccentColor(Context context) {
      int attribute;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         attribute = androidx.appcompat.R.attr.colorAccent;
      } else {
         // Before API 21 the attribute id is looked up by name in the app's own package.
         attribute = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
      }

      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(attribute, value, true);
      // When the theme does not resolve the attribute, value.data keeps its initial 0, and that 0
      // is returned as the colour.
      return value.data;
   }

   public static <V> AbstractFuture<V> immediateFailedFuture(Throwable throwable) {
      if (throwable == null) {
         // A null throwable throws NullPointerException right away; otherwise the returned future
         // holds the throwable as its failure.
         throw null;
      } else {
         return new ImmediateFuture.Failed<>(throwable);
      }
   }

   /**
    * Runs at most once per manager: the check and the work share the manager's lock. The initialized flag is
    * set before the remote calls, so a RemoteException later on does not allow a retry.
    */
   public static void initializeAds(Context context) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      // setRequestConfiguration takes the same lock, so a configuration change waits until
      // initialization has finished.
      synchronized (manager.lock) {
         if (!manager.initialized) {
            try {
               // lets the compiler accept the RemoteException catch below
               if (false) {
                  throw (RemoteException) null;
               }
               // The holder is created on first use and then initialized with the application
               // context of the given context.
               if (AdsContextHolder.instance == null) {
                  AdsContextHolder.instance = new AdsContextHolder();
               }

               AdsContextHolder.instance.initialize(context, null);
               manager.connect(context);
               manager.initialized = true;
               manager.settingsService.setStatusListener(new AdapterStatusListener());
               manager.settingsService.setInitialized();
               AdsSettingsService service = manager.settingsService;
               AdsInitializationCallback callback = new AdsInitializationCallback(manager, context);
               service.setInitializationCallback(null, new ValueWrapper<>(callback));
               // The configuration is sent during initialization only when either tag differs from
               // -1; otherwise nothing is sent here.
               if (manager.requestConfiguration.tagForChildDirectedTreatment != -1 || manager.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                  RequestConfiguration configuration = manager.requestConfiguration;

                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     manager.settingsService.setRequestConfiguration(new RequestConfigurationParcel(configuration));
                  } catch (RemoteException e) {
                     FutureAndLogUtils.logError("Unable to set request configuration parcel.", e);
                  }
               }

               AdsFlags.initialize(context);
               Flag<Boolean> flag = AdsFlags.INIT_FUNCTIONALITY_ENABLED;
               if (!FlagValues.INSTANCE.flags.get(flag).booleanValue() && !manager.getVersionString().endsWith("0")) {
                  FutureAndLogUtils.logWarning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                  // When the flag is off and the version string does not end in "0", a warning is
                  // logged and initializationStatus is replaced. Initialization still counts as
                  // done.
                  manager.initializationStatus = new UnavailableInitializationStatus(manager);
               }
            } catch (RemoteException e) {
               FutureAndLogUtils.logWarning("MobileAdsSettingManager initialization failed", e);
            }
         }
      }
   }

   /**
    * The new configuration is always stored. It is sent to the service only when already connected
    * and a field changed; before that, initializeAds sends it during initialisation.
    */
   public static void setRequestConfiguration(RequestConfiguration configuration) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      // throw null below gives a NullPointerException when no manager instance exists.
      if (manager == null) {
         throw null;
      } else {
         Preconditions.checkArgument(true, "Null passed to setRequestConfiguration.");
         synchronized (manager.lock) {
            // The previous configuration is read and the new one stored under the lock. previous
            // must not be null, because its tags are read below.
            RequestConfiguration previous = manager.requestConfiguration;
            manager.requestConfiguration = configuration;
            // Only the two tag fields are compared, so a new configuration with the same tags is
            // stored but not sent. A null configuration is stored silently when settingsService is
            // null; otherwise reading its tags throws NullPointerException.
            if (manager.settingsService != null && (previous.tagForChildDirectedTreatment != configuration.tagForChildDirectedTreatment || previous.tagForUnderAgeOfConsent != configuration.tagForUnderAgeOfConsent)) {
               try {
                  if (false) {
                     throw (RemoteException) null;
                  }
                  manager.settingsService.setRequestConfiguration(new RequestConfigurationParcel(configuration));
               } catch (RemoteException e) {
                  FutureAndLogUtils.logError("Unable to set request configuration parcel.", e);
               }
            }
         }
      }
   }

   public static void showGravityToast(Context context, String msg, int gravity, int mask) {
      // bit 2 of the mask selects the default gravity
      if ((mask & 2) != 0) {
         gravity = Gravity.CENTER;
      }

      // The toast is always LENGTH_LONG with zero x and y offsets. Without bit 2 set, the gravity
      // passed in is used as it is.
      Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
      toast.setGravity(gravity, 0, 0);
      toast.show();
   }

   public static final Date toDate(java.time.LocalDate day) {
      // Calendar.getInstance starts at the current time in the default time zone and only the date
      // fields are replaced, so the Date carries the time of day of the call.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.YEAR, day.getYear());
      // The month value is 1-based while Calendar months are 0-based: 3 gives Calendar.MARCH.
      cal.set(Calendar.MONTH, day.getMonthValue() - 1);
      cal.set(Calendar.DAY_OF_MONTH, day.getDayOfMonth());
      Date date = cal.getTime();
      return date;
   }

   /**
    * Same as checkElementIndex but formats with formatTemplate.
    */
   public static int checkIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         if (index < 0) {
            // checkIndex(-1, 3) fails with "index (-1) must not be negative".
            message = formatTemplate("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               StringBuilder builder = new StringBuilder(26);
               builder.append("negative size: ");
               builder.append(size);
               throw new IllegalArgumentException(builder.toString());
            }

            message = formatTemplate("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static int setHashCode(Set<?> set) {
      int hash = 0;
      // Gives the same sum as hashCodeOfSet: null elements count as 0, so a set holding null and
      // the Integer 4 gives 4.
      for (Object element : set) {
         // the double complement keeps the sum within int range
         hash = ~~(hash + (element != null ? element.hashCode() : 0));
      }

      return hash;
   }

   public static <O> AbstractFuture<O> submitAsync(AsyncCallable<O> callable, Executor executor) {
      // The task is both what the executor runs and the future handed back. It is submitted before
      // returning, so with a direct executor execute runs it before this method returns.
      TrustedFutureTask<O> task = new TrustedFutureTask<>(callable);
      executor.execute(task);
      return task;
   }

   public static <V> AbstractFuture<V> withTimeout(AbstractFuture<V> delegate, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
      if (delegate.isDone()) {
         // A delegate that is already finished is returned as it is, and no timer is scheduled.
         return delegate;
      } else {
         TimeoutFuture timeoutFuture = new TimeoutFuture<>(delegate);
         TimeoutFireTask fire = new TimeoutFireTask<>(timeoutFuture);
         // The same fire task is scheduled on the scheduler after time/unit and is also added as a
         // listener on the delegate. The direct executor runs that listener on the thread that
         // completes the delegate, and the scheduled handle is kept in timeoutFuture.timer.
         timeoutFuture.timer = scheduler.schedule(fire, time, unit);
         delegate.addListener(fire, MoreExecutors.directExecutor());
         return timeoutFuture;
      }
   }

   /**
    * Wraps at most once: an existing MemoizingSupplier or SerializableMemoizingSupplier is returned unchanged.
    * Serializable delegates get the SerializableMemoizingSupplier wrapper.
    */
   public static <T> Supplier<T> memoize(Supplier<T> delegate) {
      if (!(delegate instanceof MemoizingSupplier) && !(delegate instanceof SerializableMemoizingSupplier)) {
         Supplier<T> wrapper;
         if (delegate instanceof Serializable) {
            wrapper = new SerializableMemoizingSupplier<>(delegate);
         } else {
            wrapper = new MemoizingSupplier<>(delegate);
         }

         return wrapper;
      } else {
         return delegate;
      }
   }

   @NonNullDecl
   public static <T> T checkNotNull(@NonNullDecl T reference, @NullableDecl String template, @NullableDecl Object arg) {
      // The message is formatted only on failure: checkNotNull(null, "%s missing", "id") throws a
      // NullPointerException with the message "id missing".
      if (reference != null) {
         return reference;
      } else {
         throw new NullPointerException(lenientFormat(template, arg));
      }
   }

   public static <V> V getDone(Future<V> future) {
      // isDone is checked first, so this does not wait for an unfinished future. Such a future
      // throws IllegalStateException, whose message includes the future's toString.
      if (future.isDone()) {
         return FutureAndLogUtils.getUninterruptibly(future);
      } else {
         throw new IllegalStateException(lenientFormat("Future was expected to be done: %s", future));
      }
   }

   /**
    * Same as lenientFormat except the template is used as given, so it must not be null.
    */
   public static String formatTemplate(@NullableDecl String template, @NullableDecl Object... args) {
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

      // A null template throws NullPointerException here, after the arguments have already been
      // converted in place.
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
    * Same as checkPositionIndexes but formats with formatTemplate and positionIndexMessage.
    */
   public static void checkRange(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            // End is checked before the order of the bounds, so checkRange(0, 6, 5) fails with
            // "end index (6) must not be greater than size (5)".
            if (end < 0 || end > size) {
               message = positionIndexMessage(end, size, "end index");
               throw new IndexOutOfBoundsException(message);
            }

            message = formatTemplate("end index (%s) must not be less than start index (%s)", end, start);
         } else {
            message = positionIndexMessage(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   public static <V> void addCallback(AbstractFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
      if (callback == null) {
         // A null callback is rejected before anything is registered. Otherwise the listener
         // holding both future and callback runs on executor once the future completes, or at once
         // if it already has.
         throw null;
      } else {
         future.addListener(new CallbackListener<>(future, callback), executor);
      }
   }

   public static boolean nullSafeEquals(@NullableDecl Object first, @NullableDecl Object second) {
      boolean equal;
      // Applies the same test as equal: nullSafeEquals("a", "a") is true through equals, and
      // nullSafeEquals(null, "a") is false.
      if (first != second && (first == null || !first.equals(second))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }
}

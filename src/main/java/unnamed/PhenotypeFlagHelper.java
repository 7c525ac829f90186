/*
 * Decides once per process whether the phenotype content provider may be used, and caches the
 * answer in a volatile static guarded by a lock. The check passes only when the provider belongs
 * to the com.google.android.gms package. That package must also be installed as a system or
 * updated system app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.Log;

public final class PhenotypeFlagHelper {
   public static final Object lock = new Object();
   public static volatile OptionalValue<Boolean> cachedFlag = (OptionalValue<Boolean>) (OptionalValue) OptionalAbsent.INSTANCE;

   public static boolean isPhenotypeEnabled(Context context, Uri uri) {
      String authority = uri.getAuthority();
      // Any other authority returns false at once, without reading or filling the cache.
      if (!"com.google.android.gms.phenotype".equals(authority)) {
         Log.e("PhenotypeClientHelper", authority + " is an unsupported authority. Only com.google.android.gms.phenotype authority is supported.");
         return false;
      }

      if (cachedFlag.isPresent()) {
         return cachedFlag.get();
      }

      // The volatile read above skips the lock once cached; the second check inside stops two
      // threads from both computing the flag.
      synchronized(lock) {
         if (cachedFlag.isPresent()) {
            return cachedFlag.get();
         }

         boolean providedByGms = true;
         // When the caller is the gms package itself, the provider lookup is skipped and the
         // provider is taken as present.
         if (!"com.google.android.gms".equals(context.getPackageName())) {
            ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider("com.google.android.gms.phenotype", 0);
            if (providerInfo == null || !"com.google.android.gms".equals(providerInfo.packageName)) {
               providedByGms = false;
            }
         }

         boolean enabled = false;
         if (providedByGms) {
            PackageManager packageManager = context.getPackageManager();
            try {
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.google.android.gms", 0);
               // system app or updated system app
               if ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                  enabled = true;
               }
            } catch (PackageManager.NameNotFoundException e) {
               // not installed: stays disabled
            }
         }

         cachedFlag = OptionalValue.of(enabled);
      }
      return cachedFlag.get();
   }
}

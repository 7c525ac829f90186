/*
 * Runnable that reports a module as finished by calling notifyModule with the value 4 for a given
 * id and name. Any ModuleException is logged at level 5 instead of being thrown.
 */
package unnamed;

public final class ModuleCompletedNotifier implements Runnable {
   public final ModuleInstaller helper;
   public final int moduleId;
   public final String moduleName;

   public ModuleCompletedNotifier(ModuleInstaller helper, int moduleId, String moduleName) {
      this.helper = helper;
      this.moduleId = moduleId;
      this.moduleName = moduleName;
   }

   @Override
   public final void run() {
      try {
         helper.notifyModule(moduleId, moduleName, 4);
      } catch (ModuleException moduleException) {
         ModuleInstaller.logger.log(5, "notifyModuleCompleted failed", new Object[]{moduleException});
      }
   }
}

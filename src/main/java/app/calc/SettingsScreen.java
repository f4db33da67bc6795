/*
 * Settings page with six selector inputs in a fixed order: Units, Button sounds, Page Animations,
 * Power Save, Brightness and Restore. onInit and resetAll load the stored values into the
 * selectors. onKey and isAnimating store the first five back under matching keys and apply sound,
 * power saving and brightness. isAnimating then also slides back from this page. Every getInput
 * index depends on the order used in onInit.
 */
package app.calc;

public class SettingsScreen extends CalculatorScreen {
   public String lastSelected;

   @Override
   public boolean isInteractive() {
      return true;
   }

   public void clearPurchaseFlag() {
      // Does nothing until a sixth input exists. Once one does, row 5 is hidden.
      if (inputs.size() <= 5) {
         return;
      }
      CalcUtil.readFlag("IsPurchased");
      ((Entity) rows.getObject(5)).setVisible(false);
   }

   public void applyBrightness(int level) {
      MainScreen mainScreen = PageNavigator2.getMainScreen();
      // Returns without change when no main screen is available.
      if (mainScreen == null) {
         return;
      }
      mainScreen.setBrightnessLevel(level);
   }

   public void applySoundSetting() {
      // Sound is enabled only when input 1 holds 1 (Yes). A value of 0 disables it.
      boolean enabled = (int) getInput(1).value == 1;
      RenderView.getDevice().sounds.ready = enabled;
   }

   public void applyPowerSave() {
      int powerSave = CalcUtil.getIntSetting("PowerSave");
      PowerSaver saver;
      boolean enabled;
      // Only a stored value of 1 turns power saving on. Any other value turns it off.
      if (powerSave == 1) {
         saver = RenderView.getDevice().powerSaver;
         enabled = true;
      } else {
         saver = RenderView.getDevice().powerSaver;
         enabled = false;
      }

      saver.setPowerSaving(enabled);
   }


   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void onLayoutChanged() {
      // A layout change reapplies sound and brightness from the current selector values.
      applySoundSetting();
      applyBrightness((int) getInput(4).value);
   }

   @Override
   public void onEnter() {
      resetAll();
   }

   @Override
   public void onKey(String button) {
      // The button is queued before the settings are saved. All five values are then stored on
      // every key.
      pendingActions.items.add(button);
      CalcUtil.storeInt("Units", (int) getInput(0).value);
      CalcUtil.storeInt("ButtonSounds", (int) getInput(1).value);
      CalcUtil.storeInt("PageAnimations", (int) getInput(2).value);
      CalcUtil.storeInt("PowerSave", (int) getInput(3).value);
      CalcUtil.storeInt("Brightness", (int) getInput(4).value);
      // Runs when OptionsMenuSelected0 arrives right after Input5 was the last key. If the
      // controller holds a consent form, it clears initialized and shows the restore message.
      if (button.equals("OptionsMenuSelected0") && lastSelected.equals("Input5")) {
         MainScreen main = PageNavigator2.getMainScreen();
         AdsController ad = main.controller;
         if (ad.consentForm != null) {
            ad.initialized = false;
            main.statusWidget.showMessage("If a previous purchase is found, it will be restored.");
         }
      }

      applySoundSetting();
      applyPowerSave();
      applyBrightness((int) getInput(4).value);
      // The next onKey call compares against this value.
      lastSelected = button;
   }

   @Override
   public boolean isAnimating() {
      CalcUtil.storeInt("Units", (int) getInput(0).value);
      CalcUtil.storeInt("ButtonSounds", (int) getInput(1).value);
      CalcUtil.storeInt("PageAnimations", (int) getInput(2).value);
      CalcUtil.storeInt("PowerSave", (int) getInput(3).value);
      CalcUtil.storeInt("Brightness", (int) getInput(4).value);
      applySoundSetting();
      applyPowerSave();
      applyBrightness((int) getInput(4).value);
      PageNavigator2 activeScreen = getActiveScreen();
      activeScreen.slideBack(this);
      return true;
   }

   @Override
   public void draw() {
      // frameCountdown is zeroed on every draw. On every 60th frame (frameCount divisible by 60),
      // the Restore row check runs again.
      frameCountdown = 0;
      if (frameCount % 60 == 0) {
         clearPurchaseFlag();
      }
      super.draw();
   }

   @Override
   public void resetAll() {
      var unitSelector = (UnitSelectorField) getInput(0);
      // Labels and values are split on "::" and paired by position, and the third argument picks
      // the selection. Example: a stored Brightness of 2 selects "75%".
      unitSelector.setOptions("Metric::Feet/inches", "0::1", CalcUtil.getIntSetting("Units"));
      unitSelector = (UnitSelectorField) getInput(1);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("ButtonSounds"));
      unitSelector = (UnitSelectorField) getInput(2);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("PageAnimations"));
      unitSelector = (UnitSelectorField) getInput(3);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("PowerSave"));
      unitSelector = (UnitSelectorField) getInput(4);
      unitSelector.setOptions("25%::50%::75%::100%", "0::1::2::3", CalcUtil.getIntSetting("Brightness"));
      unitSelector = (UnitSelectorField) getInput(5);
      unitSelector.setOptions("Previous purchase", "0", 0);
      clearPurchaseFlag();
      // The selectors are reconfigured before the base resetAll runs.
      super.resetAll();
   }

   @Override
   public void onInit() {
      title = "Settings";
      // Starts as an empty string so that the equals call in onKey has a value to compare against.
      lastSelected = "";
      addNumberInput("Units", new UnitSelectorField());
      addNumberInput("Button sounds", new UnitSelectorField());
      addNumberInput("Page Animations", new UnitSelectorField());

      var powerInput = new UnitSelectorField();
      addNumberInput("Power Save", powerInput);
      var brightnessInput = new UnitSelectorField();
      addNumberInput("Brightness", brightnessInput);

      var restore = new UnitSelectorField();
      addNumberInput("Restore", restore);
      var unitSelector = (UnitSelectorField) getInput(0);
      unitSelector.setOptions("Metric::Feet/inches", "0::1", CalcUtil.getIntSetting("Units"));
      unitSelector = (UnitSelectorField) getInput(1);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("ButtonSounds"));
      unitSelector = (UnitSelectorField) getInput(2);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("PageAnimations"));
      unitSelector = (UnitSelectorField) getInput(3);
      unitSelector.setOptions("No::Yes", "0::1", CalcUtil.getIntSetting("PowerSave"));
      unitSelector = (UnitSelectorField) getInput(4);
      unitSelector.setOptions("25%::50%::75%::100%", "0::1::2::3", CalcUtil.getIntSetting("Brightness"));
      unitSelector = (UnitSelectorField) getInput(5);
      unitSelector.setOptions("Previous purchase", "1000", 0);
      applySoundSetting();

      // Brightness is applied from the stored setting, because the selector was just loaded from
      // it.
      int level = CalcUtil.getIntSetting("Brightness");
      applyBrightness(level);
      clearPurchaseFlag();
   }
}

/*
 * Reads two lengths limited to feet and inches and produces their difference in a third field of
 * the same kind.
 */
package app.calc;

public class SubtractFeetInches extends CalculatorScreen {
   @Override
   public void onInit() {
      this.title = "Subtract Feet/in";
      FeetInchesField first = new FeetInchesField();
      first.feetInchesOnly = true;
      this.addNumberInput("Length", first);
      FeetInchesField second = new FeetInchesField();
      second.feetInchesOnly = true;
      this.addNumberInput("Length", second);
      this.addCalculateButton();
      FeetInchesField difference = new FeetInchesField();
      difference.feetInchesOnly = true;
      this.addOptionInput("Difference", difference);
   }

   @Override
   public void onInputsChanged() {
      // The second length is subtracted from the first, so the result goes negative when the
      // second is larger; for example, 10 − 12.5 gives −2.5.
      this.setInputValue(0, this.getInputValue(0) - this.getInputValue(1));
   }

   @Override
   public void reset() {
      super.reset();
   }
}

/*
 * Menu for feet-and-inch arithmetic. openMenu queues four screens (add, divide, multiply,
 * subtract) in subPages, and reset places four buttons in a 2 × 2 grid whose ids "0"–"3" follow
 * that same order.
 */
package app.calc;

public class FeetInchMath extends CalcScreen {
    @Override
    public void openMenu() {
        menuOpen = true;
        subPages.items.add(new FeetInchScreen());
        subPages.items.add(new DivideLengthCalculator());
        subPages.items.add(new MultiplyFeetInPage());
        subPages.items.add(new SubtractFeetInches());
        setNumberpadPage(numberpadPage);
        setOptionsPage(optionsPage);
        setScreenStack(owner);
    }

    @Override
    public void reset() {
        super.reset();
        columnCount = 2;
        buildGrid();

        // Every button shares one image; only the label and the id differ.
        gridLayout.setCellWidget(0, 0, buildDiagramButton("diagram_feetinmath.png", "Add Feet/In", "0", this));
        gridLayout.setCellWidget(1, 0, buildDiagramButton("diagram_feetinmath.png", "Divide Feet/In", "1", this));
        gridLayout.setCellWidget(0, 1, buildDiagramButton("diagram_feetinmath.png", "Multiply Feet/In", "2", this));
        gridLayout.setCellWidget(1, 1, buildDiagramButton("diagram_feetinmath.png", "Subtract Feet/In", "3", this));
    }
}

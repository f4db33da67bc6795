/*
 * Rewrites one character of the "SessionID" setting to "b" for true or "a" for false.
 */
package app.calc;

public class SessionIdToggler extends ResettableBase
{
	public void setSessionFlag(int index, boolean value)
	{
		String str = CalcUtil.getSetting("SessionID");
		// The lookahead splits the string between every pair of characters, giving one array entry
		// per character. The index must be less than the string's length, or the assignment
		// throws.
		String[] chars = str.split("(?!^)");

		if (value)
		{
			chars[index] = "b";
		}
		else
		{
			chars[index] = "a";
		}

		CalcUtil.setSetting("SessionID", StringUtil.join("", chars));
	}

	@Override
	public void reset()
	{
	}
}

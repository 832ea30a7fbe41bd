package com.lanronia.sqltuner.core.utils;

/**
 * Entry point that runs tuning from command-line input without going through the user interface.
 */
public interface ITunerManager 
{
	/**
	 * Tune what was specified on the command line
	 */
	public void tuneFromCommandLine();
}

package com.ralradex.paysdk.command;

/**
 * A command that CommandManager loads by class name and runs by command name.
 */
public abstract class ICommand {

	public abstract void invoke(InvokeParam param);

	public abstract Object returnValue(String functionName, Object... params);
}

// Stand-in of Bukkit's plug-in command, as plugin.yml declares it.
package org.bukkit.command;

public class Command {
	private final String name, usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() { return name; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			// Bukkit sends each line of a multi-line usage as its own message; this sends it
			// whole.
			sender.sendMessage(usage.replace("<command>", label));
		}
		return true;
	}
}

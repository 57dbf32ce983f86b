/*
 * Gets the TeamViewer ID by running "teamviewer info" and reading its standard output line by
 * line.
 */
package com.openbravo.pos.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LogToFile {
    public static String getTeamViewerId() {
        try {
            Process process = new ProcessBuilder("teamviewer", "info").start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                // Strips every non-digit, so "TeamViewer ID: 123 456" yields "123456".
                if (line.contains("TeamViewer ID:"))
                    return line.replaceAll("\\D", "");
            }
        } catch (Exception e) {
        }
        // Empty when no line matches or the command cannot run.
        return "";
    }
}

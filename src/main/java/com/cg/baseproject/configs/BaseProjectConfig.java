package com.cg.baseproject.configs;

/**
 * Base of the app's configuration (AppConfig), which holds all the settings.
 */
public class BaseProjectConfig {
}

package com.lanronia.sqltuner.core.variableanalysis;

public class BindVariablesPopulator {

}

package fr.pcsoft.wdjava.core.application;

// An internal procedure, kept by the execution frame that declares it
public abstract class WDProcedureInterne
{
}

/*
 * Aggregates one instance of each of thirteen section objects of a single patch, from Basic
 * through Lfo, and exposes them in get/set pairs. Field initializers create every section when an
 * AssembledSingle is built, so a fresh instance holds no null sections. Getters hand back the held
 * object itself, so changes made through it show in this aggregate.
 */
package org.elritor.data.patch.single;

import org.elritor.data.patch.PatchSingle;

public class AssembledSingle {

	/**
	 * Each section is created here rather than in a constructor; the initializers run in
	 * declaration order before any constructor body.
	 */
	private Basic basic = new Basic();
	private Dda dda = new Dda();
	private DdaEnv ddaenv = new DdaEnv();
	private Ddf ddf = new Ddf();
	private DdfEnv ddfenv = new DdfEnv();
	private Dfg dfg = new Dfg();
	private DfgEnv dfgenv = new DfgEnv();
	private Dft dft = new Dft();
	private Dhg1 dhg1 = new Dhg1();
	private Dhg2 dhg2 = new Dhg2();
	private DhgEnv dhgenv = new DhgEnv();
	private Ks ks = new Ks();
	private Lfo lfo = new Lfo();

	public void fillDataFromPatch(PatchSingle patch) {
		// FIXME
		System.out.println("FIXME processData AssembledSingle");
	}

	public Basic getBasic() {
		return basic;
	}

	/**
	 * Each setter stores the given reference as is, with no copy or check, so passing null makes
	 * the matching getter return null afterwards.
	 */
	public void setBasic(Basic basic) {
		this.basic = basic;
	}

	public Dda getDda() {
		return dda;
	}

	public void setDda(Dda dda) {
		this.dda = dda;
	}

	public DdaEnv getDdaenv() {
		return ddaenv;
	}

	public void setDdaenv(DdaEnv ddaenv) {
		this.ddaenv = ddaenv;
	}

	public Ddf getDdf() {
		return ddf;
	}

	public void setDdf(Ddf ddf) {
		this.ddf = ddf;
	}

	public DdfEnv getDdfenv() {
		return ddfenv;
	}

	public void setDdfenv(DdfEnv ddfenv) {
		this.ddfenv = ddfenv;
	}

	public Dfg getDfg() {
		return dfg;
	}

	public void setDfg(Dfg dfg) {
		this.dfg = dfg;
	}

	public DfgEnv getDfgenv() {
		return dfgenv;
	}

	public void setDfgenv(DfgEnv dfgenv) {
		this.dfgenv = dfgenv;
	}

	public Dft getDft() {
		return dft;
	}

	public void setDft(Dft dft) {
		this.dft = dft;
	}

	public Dhg1 getDhg1() {
		return dhg1;
	}

	public void setDhg1(Dhg1 dhg1) {
		this.dhg1 = dhg1;
	}

	public Dhg2 getDhg2() {
		return dhg2;
	}

	public void setDhg2(Dhg2 dhg2) {
		this.dhg2 = dhg2;
	}

	public DhgEnv getDhgenv() {
		return dhgenv;
	}

	public void setDhgenv(DhgEnv dhgenv) {
		this.dhgenv = dhgenv;
	}

	public Ks getKs() {
		return ks;
	}

	public void setKs(Ks ks) {
		this.ks = ks;
	}

	public Lfo getLfo() {
		return lfo;
	}

	public void setLfo(Lfo lfo) {
		this.lfo = lfo;
	}

}

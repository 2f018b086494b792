/*
 * Builds a Swing window for maintaining database records, with type and format combo boxes, a
 * description field that serves as the record key, and an image path field filled by a file
 * chooser. Each button's mouse-press listener calls a private handler. The handler reads the
 * current field values, passes them to the single shared AplicacaoBancoFramework instance, and
 * shows a dialog based on the returned boolean or a caught exception. The database is opened
 * before any component is built and is closed only by the Sair handler, just before the process
 * exits.
 */
package fenvotia.banco;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.ObjectTypeEnum;

public class Interface extends JFrame
{

	private JLabel jLabelTipo;
	private JLabel jLabelDescricao;
	private JLabel jLabelImagem;
	private JLabel jLabelFormato;

	private JButton jButtonNovo;
	private JButton jButtonRemover;
	private JButton jButtonSair;
	private JButton jButtonGravar;
	private JButton jButtonAlterar;
	private JButton jButtonConsultar;
	private JButton jButtonImagem;

	private JTextField jTextFieldImagem;
	private JTextField jTextFieldDescricao;
	private JTextField jTextFieldTipo;
	private JComboBox comboTipo;
	private JComboBox comboFormato;

	JPanel painelT;
	JPanel painelD;
	JPanel painelI;
	JPanel botao;

	/**
	 * Index 0 is a blank placeholder, which Novo resets to. The other entries are the database
	 * labels from ObjectTypeEnum, and whichever string is selected is passed as-is as the type
	 * argument.
	 */
	public String[] tipo = {" ", ObjectTypeEnum.ORGAN.getTypeDBLabel(), ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), ObjectTypeEnum.INTERNAL.getTypeDBLabel()};
	/**
	 * The whole selected label, such as "OBJ(.obj)", is what Gravar and Alterar pass as the
	 * format, not just the extension; the blank entry is passed if nothing was chosen.
	 */
	public String[] formato = {" ", "MF(.off)", "CHE(.off)", "OBJ(.obj)"};

    /**
     * Created during field initialisation, before the constructor body runs, so AbrirBanco below
     * acts on this same instance that every handler later uses.
     */
    AplicacaoBancoFramework banco=new AplicacaoBancoFramework();

	public Interface()
	{
		super( "Manutencao do Banco" );

		try {
            // If opening or any later layout step throws, the catch prints the trace and
            // setVisible is never reached, so no window appears.
            banco.AbrirBanco();

			Container container = getContentPane();
			container.setLayout( new FlowLayout());

			painelT= new JPanel( new FlowLayout() );
			painelD= new JPanel( new FlowLayout() );
			painelI = new JPanel(new FlowLayout());
			botao = new JPanel( new FlowLayout() );

			// Select Tipo
			jLabelTipo = new JLabel( "Tipo" );
			comboTipo= new JComboBox(tipo);
			// FlowLayout ignores the BorderLayout constraint, so components simply appear in the
			// order they are added.
			painelT.add( jLabelTipo, BorderLayout.WEST);
			painelT.add( comboTipo, BorderLayout.WEST);
			// Select Formato
			jLabelFormato = new JLabel("Formato");
			comboFormato = new JComboBox(formato);
			painelT.add(jLabelFormato, BorderLayout.WEST);
			painelT.add(comboFormato, BorderLayout.WEST);
			// Campo DESCRICAO utilizando como o identificador
			jLabelDescricao= new JLabel( "Descricao");
			jTextFieldDescricao = new JTextField(50);
			painelD.add(jLabelDescricao, BorderLayout.WEST);
		    painelD.add( jTextFieldDescricao );
			// Botao IMAGEM e seu campo de texto
			jButtonImagem = new JButton( "Imagem");
			// mousePressed fires on a press of any mouse button; keyboard activation of the button
			// does not trigger it, because no ActionListener is registered.
			jButtonImagem.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonImagemMousePressed( evt );
						}
					});
		    painelI.add( jButtonImagem, BorderLayout.WEST );
			jTextFieldImagem = new JTextField( 50 );// Campo de Escolha do File
		    painelI.add( jTextFieldImagem);

		    // Botao NOVO
			jButtonNovo = new JButton();
			botao.add( jButtonNovo );
			jButtonNovo.setText( "Novo" );
			jButtonNovo.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonNovoMousePressed( evt );
						}
					});
			// A component has only one parent, so adding the same button again moves it to the end
			// of the panel instead of duplicating it.
			botao.add( jButtonNovo );
			// Botao GRAVAR
			jButtonGravar = new JButton();
			botao.add( jButtonGravar );
			jButtonGravar.setText( "Gravar" );
			jButtonGravar.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonGravarMousePressed( evt );
						}
					});
			botao.add( jButtonGravar );
			// Botao REMOVER
			jButtonRemover = new JButton();
			botao.add( jButtonRemover );
			jButtonRemover.setText( "Remover" );
			jButtonRemover.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonRemoverMousePressed( evt );
						}
					});
			botao.add( jButtonRemover );
			// Botao ALTERAR
			jButtonAlterar = new JButton();
			botao.add( jButtonAlterar );
			jButtonAlterar.setText( "Alterar" );
			jButtonAlterar.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonAlterarMousePressed( evt );
						}
					});
			botao.add( jButtonAlterar );
			//Botao CONSULTAR
			jButtonConsultar = new JButton();
			botao.add( jButtonConsultar );
			jButtonConsultar.setText( "Consultar" );
			jButtonConsultar.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonConsultarMousePressed( evt );
						}
					});
			botao.add( jButtonConsultar );
			// Botao SAIR
			jButtonSair = new JButton();
			botao.add( jButtonSair );
			jButtonSair.setText( "Sair" );
			jButtonSair.addMouseListener(
					new MouseAdapter()
					{
						public void mousePressed( MouseEvent evt )
						{
							jButtonSairMousePressed( evt );
						}
					});
			botao.add( jButtonSair );

		    container.add( painelT );
		    container.add( painelD );
		    container.add( painelI );
		    container.add( botao );

		    setSize( 650, 200 );
		    setLocation( 400, 250);
			// Made visible only after all panels are added, so the frame is first shown fully
			// populated.
			setVisible( true );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the type selection and both text fields; the format combo keeps its current
	 * selection.
	 */
	private void jButtonNovoMousePressed( MouseEvent evt )
	{
		comboTipo.setSelectedIndex(0);
		jTextFieldDescricao.setText("");
		jTextFieldImagem.setText("");
	}

	/**
	 * Values are passed positionally in the order type, description, image path, format; the
	 * dialog depends only on the boolean returned.
	 */
	private void jButtonGravarMousePressed( MouseEvent evt )
	{
		boolean ok = false;

		String t,d,i,f;

		t = (String)comboTipo.getSelectedItem();
		d = jTextFieldDescricao.getText();
		i = jTextFieldImagem.getText();
		f = (String)comboFormato.getSelectedItem();

		ok = banco.InserirDados( t, d, i, f );

		if( ok )
		{
			JOptionPane.showMessageDialog( null, "Gravado no Banco com sucesso!"  );
		}
		else
		{
			JOptionPane.showMessageDialog( null,  "Problema na gravacao no Banco!"  );
		}

	}

	/**
	 * Only the description is sent as the key.
	 */
	private void jButtonRemoverMousePressed( MouseEvent evt )
	{
		String d;
		d = jTextFieldDescricao.getText();
		try {
			banco.removeObject(d);
			// Shown whenever removeObject returns without throwing SQLException; other runtime
			// exceptions escape the listener without a dialog.
			JOptionPane.showMessageDialog(null, "Removido com sucesso!");
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, "Problema na remocao!");
		}
	}

	/**
	 * Sends the same four values in the same order as Gravar, with the description field
	 * identifying which record to change.
	 */
	private void jButtonAlterarMousePressed( MouseEvent evt )
	{
		boolean ok = false;
		String t,d,i,f;

		t = (String)comboTipo.getSelectedItem();
		d = jTextFieldDescricao.getText();
		i = jTextFieldImagem.getText();
		f = (String)comboFormato.getSelectedItem();

		ok = banco.AlterarDados( t, d, i, f );

		if( ok)
		{
			JOptionPane.showMessageDialog( null, "Alteracao com sucesso!" );
		}
		else
		{
			JOptionPane.showMessageDialog( null, "Problema na alteracao!" );
		}
	}

	private void jButtonConsultarMousePressed( MouseEvent evt )
	{
		boolean ok = false;

		String d;

		d = jTextFieldDescricao.getText();

		ok = banco.ConsultarDados( d );

		// Only failure is reported; on success this handler shows no dialog.
		if( !ok )
		{
			JOptionPane.showMessageDialog( null,  "Problema na consulta!" );
		}
	}

	/**
	 * Only the chosen path is stored; the file itself is not read here. For example, picking a
	 * file at /tmp/a.obj puts "/tmp/a.obj" into the image field.
	 */
	private void jButtonImagemMousePressed( MouseEvent evt )
	{
		boolean ok = false;

		final JFileChooser chooser = new JFileChooser();

		int returnVal = chooser.showOpenDialog( null );

		String nome_arquivo = "";

		// Cancel or a chooser error leaves the image field unchanged and shows the failure
		// message.
		if( returnVal == JFileChooser.APPROVE_OPTION )
		{
			nome_arquivo = chooser.getSelectedFile().getPath();
			jTextFieldImagem.setText( nome_arquivo );

			ok = true;
		}

		if( ok )
		{
			JOptionPane.showMessageDialog( null, "Imagem carregada com sucesso!" );
		}
		else
		{
			JOptionPane.showMessageDialog( null, "Problema ao carregar imagem!" );
		}

	}

	private void jButtonSairMousePressed( MouseEvent evt )
	{
		// Closed before System.exit, because exit ends the JVM immediately and no later cleanup
		// runs.
		banco.FecharBanco( );

		System.exit( 0 );
	}

	public static void main(String args[])
	{
		Interface application = new Interface();
		// Closing the window from its title bar exits without calling FecharBanco; only the Sair
		// button closes the database first.
		application.setDefaultCloseOperation(
				JFrame.EXIT_ON_CLOSE );
	}
}
